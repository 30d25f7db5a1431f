/*
 * Click handler for one option row: it stores its position as the activity's selectedIndex and
 * sets the checked state of every row in the radio group so that only this row is checked.
 */
package app.routine.ui;

import android.view.View;

import com.samsung.android.sm.routine.RoutineSettingActivity;

public final class RoutineOptionClickListener implements View.OnClickListener {
    public final RoutineSettingActivity activity;
    public final int position;

    public RoutineOptionClickListener(RoutineSettingActivity routineSettingActivity, int position) {
        this.activity = routineSettingActivity;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RoutineSettingActivity routineSettingActivity = this.activity;
        int selected = this.position;
        routineSettingActivity.selectedIndex = selected;
        // Every child of radioGroup is cast to RoutineRadioItemView, so any other child type
        // throws ClassCastException; for example, position 2 in four rows checks row 2 and
        // unchecks rows 0, 1 and 3.
        for (int index = 0; index < routineSettingActivity.radioGroup.getChildCount(); index++) {
            ((RoutineRadioItemView) routineSettingActivity.radioGroup.getChildAt(index)).setChecked(index == selected);
        }
    }
}
