/*
 * Code 0, fixed at construction, means restart, and every other code means cancel. Both paths log
 * an event, hide the dialog and finish the activity; only the restart path asks PowerManager to
 * reboot between the hide and the finish.
 */
package ui.dialog.listener;

import android.content.DialogInterface;
import android.os.PowerManager;

import app.logging2.SALogger;

import com.samsung.android.lool.R;
import com.samsung.android.sm.anomaly.ui.HighCPUAppRebootDialog;

/**
 * Handles the restart and cancel buttons of the high CPU reboot dialog.
 */
public final class RebootDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final HighCPUAppRebootDialog rebootDialog;

    public RebootDialogClickListener(HighCPUAppRebootDialog highCPUAppRebootDialog, int type) {
        this.type = type;
        this.rebootDialog = highCPUAppRebootDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0:
                HighCPUAppRebootDialog highCPUAppRebootDialog = this.rebootDialog;
                SALogger.insertEventLog(highCPUAppRebootDialog.activity.getString(R.string.screen_HighCPURebootDialog), highCPUAppRebootDialog.activity.getString(R.string.event_HighCPUDialogRestart));
                highCPUAppRebootDialog.dialog.hide();
                // getSystemService may return null, in which case no reboot is requested but the
                // activity still finishes.
                PowerManager powerManager = (PowerManager) highCPUAppRebootDialog.activity.getSystemService("power");
                if (powerManager != null) {
                    // The string is passed as the reboot reason; the call needs the system REBOOT
                    // permission and throws SecurityException without it.
                    powerManager.reboot("HIGH_CPU_USAGE");
                }
                highCPUAppRebootDialog.finish();
                return;
            default:
                HighCPUAppRebootDialog cancelledDialog = this.rebootDialog;
                SALogger.insertEventLog(cancelledDialog.activity.getString(R.string.screen_HighCPURebootDialog), cancelledDialog.activity.getString(R.string.event_HighCPUDialogCancel));
                cancelledDialog.dialog.hide();
                cancelledDialog.finish();
                return;
        }
    }
}
