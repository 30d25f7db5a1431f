/*
 * Finishes one of several dialog activities when its dialog is cancelled, with the integer code
 * passed at construction naming which concrete class the stored activity really is. onCancel casts
 * to that class, may record a cancel event or hide the activity's dialog, and then finishes the
 * activity in every branch. Code and activity must agree, because a mismatch makes the cast fail
 * with ClassCastException.
 */
package ui.dialog.listener;

import android.app.Dialog;
import android.content.DialogInterface;

import app.base.BaseDialogActivity;
import app.logging2.SALogger;

import com.samsung.android.lool.R;
import com.samsung.android.sm.anomaly.ui.HighCPUAppRebootDialog;
import com.samsung.android.sm.battery.ui.deterioration.BatteryDeteriorationDialog;
import com.samsung.android.sm.common.dialog.StorageLowDialogActivity;
import com.samsung.android.sm.routine.RoutineSettingActivity;
import com.samsung.android.sm.routine.RoutineSettingProcessingSpeedActivity;
import com.samsung.android.sm.security.ui.SecurityEulaMessageActivity;

/**
 * Handles dialog cancellation for several dialog activities, selected by type.
 */
public final class CancelDialogListener implements DialogInterface.OnCancelListener {
    /**
     * Codes 0 to 4 pick fixed activity classes; every other value, negatives included, uses the
     * default branch.
     */
    public final int type;
    public final BaseDialogActivity activity;

    public CancelDialogListener(BaseDialogActivity baseDialogActivity, int type) {
        this.type = type;
        this.activity = baseDialogActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                HighCPUAppRebootDialog highCPUAppRebootDialog = (HighCPUAppRebootDialog) this.activity;
                // Logs the cancel event before hiding, reading both strings through the dialog's
                // activity field.
                SALogger.insertEventLog(highCPUAppRebootDialog.activity.getString(R.string.screen_HighCPURebootDialog), highCPUAppRebootDialog.activity.getString(R.string.event_HighCPUDialogCancel));
                highCPUAppRebootDialog.dialog.hide();
                highCPUAppRebootDialog.finish();
                return;
            case 1:
                BatteryDeteriorationDialog batteryDeteriorationDialog = (BatteryDeteriorationDialog) this.activity;
                Dialog dialog = batteryDeteriorationDialog.mAlertDialog;
                // mAlertDialog may be unset, in which case hide is skipped; finish still runs.
                if (dialog != null) {
                    dialog.hide();
                }
                batteryDeteriorationDialog.finish();
                return;
            case 2:
                ((StorageLowDialogActivity) this.activity).finish();
                return;
            case 3:
                SecurityEulaMessageActivity securityEulaMessageActivity = (SecurityEulaMessageActivity) this.activity;
                Dialog eulaDialog = securityEulaMessageActivity.mDialog;
                if (eulaDialog != null) {
                    eulaDialog.hide();
                }
                securityEulaMessageActivity.finish();
                return;
            case 4:
                ((RoutineSettingActivity) this.activity).finish();
                return;
            default:
                ((RoutineSettingProcessingSpeedActivity) this.activity).finish();
                return;
        }
    }
}
