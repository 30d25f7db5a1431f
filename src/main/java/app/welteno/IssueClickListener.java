/*
 * Serves as one click handler for several kinds of views, with eventType choosing both how holder
 * is cast and what the click does. Type 0 flips a checked flag in an issue list, refreshes that
 * row and asks the activity to update its buttons; type 1 selects one radio child in a dialog;
 * type 2 toggles a day on a repeat button. Any other type stores the position on a routine task
 * callback, reports it and updates.
 */
package app.welteno;

import android.view.View;

import com.samsung.android.sm.external.scpm.issue.ScpmAppIssueActivity;
import com.samsung.android.sm.routine.v3.actions.ui.RoutineProtectionBatteryDialog;
import com.samsung.android.sm.scheduled.reboot.autorestart.AlarmRepeatButton;

import app.excepted.ui.CallbackDispatcher;
import app.widget2.ValueCallback;

import checkable.CheckableChildView;

import routine.RoutineTaskCallback;

import java.util.ArrayList;

public final class IssueClickListener implements View.OnClickListener {
    public final int eventType;
    public final Object holder;
    public final int position;

    public IssueClickListener(int position, int eventType, Object holder) {
        this.eventType = eventType;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (this.eventType) {
            case 0:
                IssueListAdapter adapter = (IssueListAdapter) this.holder;
                int idx = this.position;
                ArrayList states = adapter.checkedStates;
                // Positions outside the list are ignored, so nothing is refreshed or reported for
                // them.
                if (idx >= 0 && idx < states.size()) {
                    // XOR with true flips the flag; a null entry counts as false, so it becomes
                    // true.
                    boolean newState = Boolean.TRUE.equals(states.get(idx)) ^ true;
                    states.set(idx, newState);
                    // The list shows a header row before the items
                    adapter.refreshItem(idx + 1);
                    CallbackDispatcher callback = adapter.callback;
                    // The activity's buttons are updated only after the new state is stored and
                    // the adapter is notified, so they see the new selection.
                    adapter.onCheckedStatesChanged();
                    ScpmAppIssueActivity activity = (ScpmAppIssueActivity) callback.target;
                    activity.updateButtonState();
                }
                return;
            case 1:
                RoutineProtectionBatteryDialog dialog = (RoutineProtectionBatteryDialog) this.holder;
                dialog.checkedItem = this.position;

                // Every child is visited so only the clicked position ends up checked and the rest
                // are cleared; each child must be a CheckableChildView or the cast throws.
                for (int i = 0; i < dialog.radioGroup.getChildCount(); ++i) {
                    CheckableChildView childView = (CheckableChildView) dialog.radioGroup.getChildAt(i);
                    childView.setChecked(i == this.position);
                }
                return;
            case 2:
                AlarmRepeatButton.onDayToggled((AlarmRepeatButton) this.holder, this.position);
                return;
            default:
                RoutineTaskCallback cb = (RoutineTaskCallback) this.holder;
                cb.selectedIndex = this.position;
                ((ValueCallback) cb.onSelected).invoke(this.position);
                cb.update();
        }
    }
}
