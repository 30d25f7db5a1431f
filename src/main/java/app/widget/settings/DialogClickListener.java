package app.widget.settings;

import android.content.DialogInterface;

/** The buttons of the unsaved-changes dialog: {@code which} 0 saves, 1 discards. */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    private final WidgetSettingsBaseActivity activity;
    private final int which;

    public DialogClickListener(WidgetSettingsBaseActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public void onClick(DialogInterface dialog, int button) {
        if (which == 0) {
            activity.onSavePressed();
        } else {
            activity.onCancelPressed();
        }
    }
}
