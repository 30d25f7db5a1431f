/*
 * One instance is made for each dialog button, bound to the RoutineProtectionBatteryDialog that
 * creates it, and its behaviour rests only on the action given at construction.
 */
package routine.battery.ui;

import android.content.DialogInterface;

import com.samsung.android.sm.routine.v3.actions.ui.RoutineProtectionBatteryDialog;

/**
 * Dialog button handler: action 0 saves through sendToggleResult2, and any other action finishes the
 * dialog without saving.
 */
public final class RoutineProtectionBatteryDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final RoutineProtectionBatteryDialog dialog;

    public RoutineProtectionBatteryDialogClickListener(RoutineProtectionBatteryDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The parameter named dialog shadows the field, so the field is copied to dialog2 for use
        // below.
        RoutineProtectionBatteryDialog dialog2 = this.dialog;
        switch (action) {
            case 0:
                // Receives the listener's stored dialog, not the DialogInterface passed to
                // onClick.
                RoutineProtectionBatteryDialog.sendToggleResult2(dialog2);
                return;
            default:
                int value = RoutineProtectionBatteryDialog.DEFAULT_VALUE;
                dialog2.finish();
                return;
        }
    }
}
