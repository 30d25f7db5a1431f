/*
 * Holds one IndexedFactory as a static constant shared by all callers.
 */
package compose;

public final class DefaultHolder {
    public static final IndexedFactory defaultFactory = new IndexedFactory(6);
}
