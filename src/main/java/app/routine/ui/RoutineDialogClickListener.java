/*
 * Button handler for the routine setting dialog. Mode 0 finishes the activity without sending a
 * result. Any other mode sends whether the activity's selectedIndex is 0 and then finishes.
 */
package app.routine.ui;

import android.content.DialogInterface;

import com.samsung.android.sm.routine.RoutineSettingActivity;

import app.log.LogUtil;

public final class RoutineDialogClickListener implements DialogInterface.OnClickListener {
    public final RoutineSettingActivity activity;
    public final int mode;

    public RoutineDialogClickListener(RoutineSettingActivity routineSettingActivity, int mode) {
        this.activity = routineSettingActivity;
        this.mode = mode;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                this.activity.finish();
                break;
            default:
                RoutineSettingActivity routineSettingActivity = this.activity;
                int position = routineSettingActivity.selectedIndex;
                LogUtil.logWithPrefix(position, "onClick, position : ", "RoutineSettingActivity");
                // Only index 0 maps to true; for example, selectedIndex 1 sends false.
                routineSettingActivity.sendResult(position == 0);
                routineSettingActivity.finish();
                break;
        }
    }
}
