/*
 * Holds int constants for named text entries, read as static fields. Most are assigned in the
 * static block, so reading one initializes the class and yields its value at run time. The two
 * given at their declaration are constant variables, which other classes can read without
 * initializing this class.
 */
package app.resources;

public abstract class StringIds {
    public static final int button_text_clear_cache;
    public static final int button_text_got_it;
    public static final int button_text_open_app;
    public static final int dlg_cancel;
    public static final int enospc_dialog_message;
    public static final int enospc_dialog_message_tablet;
    public static final int enospc_dialog_title;
    /**
     * Constant variable: its value is fixed into the code that reads it, so a change here reaches
     * only code rebuilt against the new value.
     */
    public static final int enospc_position_button_text =      2131952078;
    public static final int eventID_IAFD_DialogButtonCancel;
    public static final int eventID_IAFD_DialogButtonClearCache;
    public static final int eventID_IAFD_DialogButtonGotIt;
    public static final int eventID_IAFD_DialogButtonOpenApp;
    public static final int eventID_IAFD_DialogUnInstallWebViewUpdate;
    public static final int eventID_IAFD_ErrorType;
    public static final int message_ps_app_closed_try_update_after_developer_provider_a_fix;
    public static final int message_ps_app_closed_with_clear_cache_suggestion_text;
    /**
     * Shares its name with a field in ViewIds but is a separate constant; qualify it by class when
     * both are imported.
     */
    public static final int optimizing_text =                  2131952877;
    public static final int sb_bottom_button_manage_storage;
    public static final int screenID_IAFD_Dialog;
    public static final int title_clear_cache_for_ps_app;
    public static final int title_sth_wrong_with_ps_app;
    public static final int uninstall;
    public static final int uninstall_web_view_updates_q;
    public static final int web_view_cause_ps_app_crash_description;

    static {
        // Each value is set once when the class initializes and cannot change afterward, since the
        // fields are final.
        button_text_clear_cache = 2131951945;
        button_text_got_it = 2131951946;
        button_text_open_app = 2131951947;
        dlg_cancel = 2131952066;
        enospc_dialog_message = 2131952075;
        enospc_dialog_message_tablet = 2131952076;
        enospc_dialog_title = 2131952077;
        eventID_IAFD_DialogButtonCancel = 2131952246;
        eventID_IAFD_DialogButtonClearCache = 2131952248;
        eventID_IAFD_DialogButtonGotIt = 2131952250;
        eventID_IAFD_DialogButtonOpenApp = 2131952252;
        eventID_IAFD_DialogUnInstallWebViewUpdate = 2131952254;
        eventID_IAFD_ErrorType = 2131952255;
        message_ps_app_closed_try_update_after_developer_provider_a_fix = 2131952760;
        message_ps_app_closed_with_clear_cache_suggestion_text = 2131952761;
        sb_bottom_button_manage_storage = 2131953084;
        screenID_IAFD_Dialog = 2131953395;
        title_clear_cache_for_ps_app = 2131953937;
        title_sth_wrong_with_ps_app = 2131953945;
        uninstall = 2131953972;
        uninstall_web_view_updates_q = 2131953978;
        web_view_cause_ps_app_crash_description = 2131953999;
    }
}
