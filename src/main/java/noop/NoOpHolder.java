/*
 * Holds a single shared NoOpCallback, created when this class is initialized.
 */
package noop;

public abstract class NoOpHolder {
    public static final NoOpCallback instance = new NoOpCallback();
}
