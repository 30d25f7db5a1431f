/*
 * Holds one enabled value, -1 until set, and formats it for logging.
 */
package app.model;

public final class MelvoTiaDataModel {
    public int melvoTiaEnabled = -1;

    @Override
    public final String toString() {
        return "buildAutoRestartDataModel(), isMelvoTiaEnabled : " + this.melvoTiaEnabled;
    }
}
