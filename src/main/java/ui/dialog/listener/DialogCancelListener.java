/*
 * Reacts to a dialog being cancelled on behalf of many unrelated screens, using an integer code
 * fixed at construction to decide what concrete class the untyped target is. Each branch casts
 * target to that class, then hides or dismisses a dialog, finishes an activity, logs, or hands off
 * to the dialog's own negative handler. A code that does not match the target's real class makes
 * the cast fail with ClassCastException.
 */
package ui.dialog.listener;

import android.content.DialogInterface;
import android.util.Log;

import app.logging2.SALogger;

import com.samsung.android.lool.R;
import com.samsung.android.sm.anomaly.ui.HighCPUAppKillDialog;
import com.samsung.android.sm.external.welnetix.ui.WelnetixAnomalyRebootDialog;
import com.samsung.android.sm.routine.v3.actions.ui.RoutinePowerSavingConfigActivity;
import com.samsung.android.sm.routine.v3.actions.ui.RoutineProcessingSpeedActivity;
import com.samsung.android.sm.routine.v3.actions.ui.RoutineProtectionBatteryDialog;
import com.samsung.android.sm.security.ui.PanelShieldFragment;

import app.battery.ui.ProtectBatteryDialogFactory;
import jalrilor.JalriLorOptionDialog;
import jalrilor.JalriLorUpdateDialog;

/**
 * Handles dialog cancellation for several screens, selected by type.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int type;
    /**
     * Typed as Object because the branches expect unrelated classes; its real class must match
     * type.
     */
    public final Object target;

    public DialogCancelListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                HighCPUAppKillDialog highCPUAppKillDialog = (HighCPUAppKillDialog) this.target;
                // Records the cancel event first, then hides the dialog before finishing, in the
                // same order as the kill dialog's cancel button.
                SALogger.insertEventLog(highCPUAppKillDialog.activity.getString(R.string.screen_HighCPUKillDialog), highCPUAppKillDialog.activity.getString(R.string.event_HighCPUDialogCancel));
                highCPUAppKillDialog.dialog.hide();
                highCPUAppKillDialog.finish();
                return;
            case 1:
                ((PanelShieldFragment) this.target).getDialog().dismiss();
                return;
            case 2:
                ((JalriLorOptionDialog) this.target).getClass();
                Log.d("JalriLorOptionDialog", "Negative");
                return;
            case 3:
                ((JalriLorUpdateDialog) this.target).onNegative();
                return;
            case 4:
                RoutinePowerSavingConfigActivity routinePowerSavingConfigActivity = (RoutinePowerSavingConfigActivity) this.target;
                int noValue = RoutinePowerSavingConfigActivity.NO_VALUE;
                routinePowerSavingConfigActivity.finish();
                return;
            case 5:
                RoutineProcessingSpeedActivity routineProcessingSpeedActivity = (RoutineProcessingSpeedActivity) this.target;
                int speedDefault = RoutineProcessingSpeedActivity.DEFAULT_VALUE;
                routineProcessingSpeedActivity.finish();
                return;
            case 6:
                RoutineProtectionBatteryDialog routineProtectionBatteryDialog = (RoutineProtectionBatteryDialog) this.target;
                int protectionDefault = RoutineProtectionBatteryDialog.DEFAULT_VALUE;
                routineProtectionBatteryDialog.finish();
                return;
            case 7:
                WelnetixAnomalyRebootDialog welnetixAnomalyRebootDialog = (WelnetixAnomalyRebootDialog) this.target;
                // Hides the dialog before finishing, without recording any event, unlike the kill
                // dialog branch.
                welnetixAnomalyRebootDialog.dialog.hide();
                welnetixAnomalyRebootDialog.finish();
                return;
            default:
                ((ProtectBatteryDialogFactory) this.target).dialog.dismiss();
                return;
        }
    }
}
