// Stand-in for AndroidX Room InvalidationTracker: the state a Room database keeps about changed tables.
package androidx.room;

public class InvalidationTracker {
    public final Object lock = new Object();
    public boolean initialized;
    /** The compiled statement that resets the change log, once initialized. */
    public Object cleanupStatement;

    /** Room keeps triggers per observed table; with no observers registered there is nothing to sync. */
    public void syncTriggers(Object database) {
    }
}
