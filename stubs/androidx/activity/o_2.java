// Stand-in for AndroidX FullyDrawnReporter (short name): a lock (a) and whether the screen was reported fully
// drawn (b).
package androidx.activity;

public final class o_2 {
    public final Object a = new Object();
    public boolean b;

    public void reportFullyDrawn() {
        synchronized (a) {
            b = true;
        }
    }
}
