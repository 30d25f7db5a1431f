/*
 * Holds the single shared UpdateComponent whose lock serializes component updates.
 */
package app.battery6;

public abstract class UpdateComponentHolder {
    public static final UpdateComponent updater = new UpdateComponent();
}
