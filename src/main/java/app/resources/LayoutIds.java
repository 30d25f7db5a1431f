/*
 * Holds one int constant, set in a static initializer block.
 */
package app.resources;

public abstract class LayoutIds {
    public static final int app_error_dialog_layout;

    static {
        app_error_dialog_layout = 2131558432;
    }
}
