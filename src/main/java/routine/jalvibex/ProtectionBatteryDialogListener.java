/*
 * Dialog button handler for RoutineProtectionBatteryDialog with a two-way split: kind 0 calls
 * sendToggleResult2 with the dialog object, and any other kind finishes it. The DialogInterface
 * and the button index are not passed on, so the outcome depends only on kind.
 */
package routine.jalvibex;

import android.content.DialogInterface;

import com.samsung.android.sm.routine.v3.actions.ui.RoutineProtectionBatteryDialog;

public final class ProtectionBatteryDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final RoutineProtectionBatteryDialog dialog;

    public ProtectionBatteryDialogListener(RoutineProtectionBatteryDialog routineProtectionBatteryDialog, int i) {
        this.kind = i;
        this.dialog = routineProtectionBatteryDialog;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int kind = this.kind;
        RoutineProtectionBatteryDialog routineProtectionBatteryDialog = this.dialog;
        switch (kind) {
            case 0:
                RoutineProtectionBatteryDialog.sendToggleResult2(routineProtectionBatteryDialog);
                return;
            default:
                int defaultValue = RoutineProtectionBatteryDialog.DEFAULT_VALUE;
                // Closes without sending anything through sendToggleResult2.
                routineProtectionBatteryDialog.finish();
                return;
        }
    }
}
