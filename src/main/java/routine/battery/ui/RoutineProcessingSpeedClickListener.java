/*
 * Dialog button handler for RoutineProcessingSpeedActivity. Action 0 passes the activity and the
 * dialog to sendProcessingSpeedResult, and any other action finishes the activity.
 */
package routine.battery.ui;

import android.content.DialogInterface;

import com.samsung.android.sm.routine.v3.actions.ui.RoutineProcessingSpeedActivity;

public final class RoutineProcessingSpeedClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final RoutineProcessingSpeedActivity activity;

    public RoutineProcessingSpeedClickListener(RoutineProcessingSpeedActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RoutineProcessingSpeedActivity activity = this.activity;
        switch (action) {
            // The button this listener serves is fixed at construction; the which argument from
            // the dialog is not consulted.
            case 0:
                RoutineProcessingSpeedActivity.sendProcessingSpeedResult(activity, dialog);
                return;
            default:
                int speed = RoutineProcessingSpeedActivity.DEFAULT_VALUE;
                activity.finish();
                return;
        }
    }
}
