/*
 * Dialog button handler for RoutineProcessingSpeedActivity. Kind 0 passes the activity and the
 * dialog to sendProcessingSpeedResult, and any other kind just finishes the activity. The button
 * index passed to onClick is never read, so what a listener does depends only on the kind it was
 * built with.
 */
package routine.jalvibex;

import android.content.DialogInterface;

import com.samsung.android.sm.routine.v3.actions.ui.RoutineProcessingSpeedActivity;

public final class ProcessingSpeedDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final RoutineProcessingSpeedActivity activity;

    public ProcessingSpeedDialogListener(RoutineProcessingSpeedActivity routineProcessingSpeedActivity, int i) {
        this.kind = i;
        this.activity = routineProcessingSpeedActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int kind = this.kind;
        RoutineProcessingSpeedActivity routineProcessingSpeedActivity = this.activity;
        switch (kind) {
            case 0:
                RoutineProcessingSpeedActivity.sendProcessingSpeedResult(routineProcessingSpeedActivity, dialogInterface);
                return;
            default:
                int defaultValue = RoutineProcessingSpeedActivity.DEFAULT_VALUE;
                routineProcessingSpeedActivity.finish();
                return;
        }
    }
}
