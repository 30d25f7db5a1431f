/*
 * Handles one click for one of several owners, chosen by mode, using the stored target and
 * position. Mode 0 toggles a checked row of an IssueAdapter and refreshes the issue activity's
 * button. Mode 1 marks one radio child of a battery dialog as checked. Mode 2 forwards to
 * AlarmRepeatButton.onDayToggled, and any other mode stores an index in an IndexSelector, runs its
 * callback and refreshes it.
 */
package app.dialog;

import android.view.View;

import app.listeners.ListenerDispatcher;
import app.picker.IndexSelector;
import app.routine.ui.RoutineRadioItemView;
import app.widget5.WidgetSettingsAction;

import com.samsung.android.sm.external.scpm.issue.ScpmAppIssueActivity;
import com.samsung.android.sm.routine.v3.actions.ui.RoutineProtectionBatteryDialog;
import com.samsung.android.sm.scheduled.reboot.autorestart.AlarmRepeatButton;

import java.util.ArrayList;

public final class ClickDispatcher implements View.OnClickListener {
    public final int mode;
    /**
     * Its runtime type must match mode, since onClick casts it without checking.
     */
    public final Object target;
    public final int position;

    public ClickDispatcher(int position, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0 -> {
                IssueAdapter adapter = (IssueAdapter) target;
                int pos = position;
                ArrayList<Boolean> states = adapter.checkedStates;
                if (pos >= 0 && pos < states.size()) {
                    Boolean current = states.get(pos);
                    // A null state counts as unchecked, so null becomes true.
                    states.set(pos, !Boolean.TRUE.equals(current));
                    // Passes pos + 1 because position 0 of the adapter content is the description
                    // row.
                    adapter.g(pos + 1);
                    ListenerDispatcher dispatcher = adapter.activityHolder;
                    adapter.hasAnyChecked();
                    ScpmAppIssueActivity activity = (ScpmAppIssueActivity) dispatcher.target;
                    activity.updateButtonState();
                }
            }
            case 1 -> {
                RoutineProtectionBatteryDialog dialog = (RoutineProtectionBatteryDialog) target;
                int i = position;
                dialog.checkedItem = i;
                // Checks only the child at index i and unchecks every other one; each child must
                // be a RoutineRadioItemView.
                for (int i2 = 0; i2 < dialog.radioGroup.getChildCount(); i2++) {
                    ((RoutineRadioItemView) dialog.radioGroup.getChildAt(i2)).setChecked(i2 == i);
                }
            }
            case 2 -> AlarmRepeatButton.onDayToggled((AlarmRepeatButton) target, position);
            default -> {
                IndexSelector selector = (IndexSelector) target;
                int index = this.position;
                selector.selectedIndex = index;
                ((WidgetSettingsAction) selector.onSelected).invoke(index);
                selector.refresh();
            }
        }
    }
}
