package res;

import com.samsung.android.lool.R;

/** The app's string resource ids under the names the error dialogs read them by. */
public final class StringResources {
    private StringResources() {
    }

    public static final int button_text_got_it = R.string.button_text_got_it;
    public static final int dlg_cancel = R.string.dlg_cancel;
    public static final int enospc_dialog_message = R.string.enospc_dialog_message;
    public static final int enospc_dialog_message_tablet = R.string.enospc_dialog_message_tablet;
    public static final int enospc_dialog_title = R.string.enospc_dialog_title;
    public static final int message_ps_app_closed_try_update_after_developer_provider_a_fix = R.string.message_ps_app_closed_try_update_after_developer_provider_a_fix;
    public static final int sb_bottom_button_manage_storage = R.string.sb_bottom_button_manage_storage;
    public static final int title_sth_wrong_with_ps_app = R.string.title_sth_wrong_with_ps_app;
    public static final int uninstall = R.string.uninstall;
    public static final int uninstall_web_view_updates_q = R.string.uninstall_web_view_updates_q;
    public static final int web_view_cause_ps_app_crash_description = R.string.web_view_cause_ps_app_crash_description;
}
