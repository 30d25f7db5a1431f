/*
 * Handles a button of the Welnetix anomaly reboot dialog: action 0 reboots the device with the
 * dialog's reset reason, and every action hides the dialog and finishes it.
 */
package app.gartetix;

import android.content.DialogInterface;
import android.os.PowerManager;

import com.samsung.android.sm.external.welnetix.ui.WelnetixAnomalyRebootDialog;

public final class RebootDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final WelnetixAnomalyRebootDialog dialog;

    public RebootDialogListener(WelnetixAnomalyRebootDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0:
                WelnetixAnomalyRebootDialog welnetixDialog = this.dialog;
                // The dialog is hidden before the reboot is requested.
                welnetixDialog.dialog.hide();
                String str = welnetixDialog.resetReason;
                PowerManager powerManager = (PowerManager) welnetixDialog.activity.getSystemService("power");
                // Without a PowerManager the reboot is skipped, but the dialog still finishes.
                if (powerManager != null) {
                    powerManager.reboot(str);
                }
                welnetixDialog.finish();
                break;
            default:
                // Any action other than 0 only closes the dialog.
                WelnetixAnomalyRebootDialog welnetixDialog2 = this.dialog;
                welnetixDialog2.dialog.hide();
                welnetixDialog2.finish();
                break;
        }
    }
}
