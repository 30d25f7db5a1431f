/*
 * Handles taps on a BatteryIssueFragment's issue action buttons, with actionType choosing the
 * path: 0 acts on the deep sleep list and any other value acts on the change settings list. Each
 * path reads the current selection at click time and does nothing when that selection is empty.
 */
package app.battery.issue;

import android.view.View;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.dialog.DeepSleepInfoDialog;

import app.logging2.SALogger;

import java.util.ArrayList;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Only 0 selects the deep sleep path; every other value falls through to the change settings
     * path.
     */
    public final int actionType;
    public final BatteryIssueFragment fragment;

    public ActionClickListener(BatteryIssueFragment batteryIssueFragment, int actionType) {
        this.actionType = actionType;
        this.fragment = batteryIssueFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionType;
        BatteryIssueFragment batteryIssueFragment = this.fragment;
        switch (i) {
            case 0:
                ArrayList deepSleepItems = batteryIssueFragment.adapter.deepSleepAdapter.getSelectedItems();
                if (!deepSleepItems.isEmpty()) {
                    DeepSleepInfoDialog.showIfFirstTime(batteryIssueFragment.context, batteryIssueFragment.getParentFragmentManager(), new EbsSettings(batteryIssueFragment, deepSleepItems));
                    return;
                }
                return;
            default:
                ArrayList changeSettingsItems = batteryIssueFragment.adapter.changeSettingsAdapter.getSelectedItems();
                if (!changeSettingsItems.isEmpty()) {
                    // Logs the number of selected items as the event value (for example, 3 checked
                    // apps log 3). It then hands each item to VelvaLiaController and starts the
                    // fix animation with that same list.
                    SALogger.insertEventLogWithValue(batteryIssueFragment.context.getString(R.string.screenID_BatteryMain), batteryIssueFragment.context.getString(R.string.eventID_BatteryItem_ChangeSettingsButton), changeSettingsItems.size());
                    changeSettingsItems.forEach(new VelvaLiaController(batteryIssueFragment, 0));
                    batteryIssueFragment.startFixAnimation(changeSettingsItems, 1);
                    return;
                }
                return;
        }
    }
}
