// Stand-in for AndroidX DataStore Preferences as called in package s2: c reads the value stored under a key.
package s2;

public abstract class b_2 {
    /** The value stored under {@code key}, or null. */
    public abstract Object c(e_2 key);
}
