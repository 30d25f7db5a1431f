/*
 * Holds int constants for named view entries; six are set at their declaration and six in the
 * static block, which runs when the class is first initialized.
 */
package app.resources;

public abstract class ViewIds {
    public static final int alertTitle;
    public static final int buttonContainer =                  2131362089;
    public static final int cancel_button;
    public static final int clean_progress =                   2131362220;
    public static final int confirm_button;
    public static final int content =                          2131362248;
    public static final int dialog_panel =                     2131362334;
    public static final int error_message;
    /**
     * Named like StringIds.optimizing_text but holds a different value, so the two are not
     * interchangeable.
     */
    public static final int optimizing_text;
    public static final int progress_container;
    public static final int scrollView =                       2131363606;
    public static final int sem_divider =                      2131363662;

    static {
        alertTitle = 2131361904;
        cancel_button = 2131362094;
        confirm_button = 2131362243;
        error_message = 2131362384;
        optimizing_text = 2131363330;
        progress_container = 2131363404;
    }
}
