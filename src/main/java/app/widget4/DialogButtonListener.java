/*
 * Dialog button handler for a SettingsBase owner. Action 0 calls saveSettings2, and every other
 * action value calls cancelSettings2.
 */
package app.widget4;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int action;
    public final SettingsBase owner;

    public DialogButtonListener(SettingsBase owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which argument is not consulted, so one listener instance always does the same
        // thing.
        switch (this.action) {
            case 0:
                this.owner.saveSettings2();
                break;
            default:
                this.owner.cancelSettings2();
                break;
        }
    }
}
