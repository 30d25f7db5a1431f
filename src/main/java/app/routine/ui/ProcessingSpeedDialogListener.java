/*
 * Button handler for the processing-speed dialog, where the position fixed at construction picks
 * the action. Position 0 only finishes the activity. Any other position reads the checked row of
 * the dialog's list, logs it, hands it to sendResult, and then finishes the activity.
 */
package app.routine.ui;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.sm.routine.RoutineSettingProcessingSpeedActivity;

import app.log.LogUtil;

public final class ProcessingSpeedDialogListener implements DialogInterface.OnClickListener {
    public final RoutineSettingProcessingSpeedActivity activity;
    public final int position;

    public ProcessingSpeedDialogListener(RoutineSettingProcessingSpeedActivity routineSettingProcessingSpeedActivity, int position) {
        this.position = position;
        this.activity = routineSettingProcessingSpeedActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The which argument is ignored; the button is identified only by the stored position.
        int caseIndex = this.position;
        RoutineSettingProcessingSpeedActivity routineSettingProcessingSpeedActivity = this.activity;
        switch (caseIndex) {
            case 0:
                routineSettingProcessingSpeedActivity.finish();
                return;
            default:
                // The cast assumes an AppCompat AlertDialog with a choice list; if no row is
                // checked, ListView reports INVALID_POSITION (-1), and that value is passed on
                // unchanged.
                int checkedItemPosition = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
                LogUtil.logWithPrefix(checkedItemPosition, "onClick, position : ", "RoutineSettingProcessingSpeedActivity");
                routineSettingProcessingSpeedActivity.sendResult(checkedItemPosition);
                routineSettingProcessingSpeedActivity.finish();
                return;
        }
    }
}
