/*
 * Handles the two page action buttons of the battery issue screen, with the action fixed at
 * construction. Action 0 takes the checked entries from the deep sleep list and, if there are any,
 * opens a confirmation dialog whose callback holds them. Any other action takes the checked
 * entries of the change settings list, logs a count event, logs one event per entry through
 * EventLogConsumer and starts the fix animation. When nothing is checked, a tap does nothing.
 */
package app.battery.issue;

import android.content.Context;
import android.view.View;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.dialog.DeepSleepConfirmDialog;

import java.util.ArrayList;

import analytics.SALogger;

public final class ClickListener implements View.OnClickListener {
    public final int action;
    public final BatteryIssueFragment host;

    public ClickListener(BatteryIssueFragment host, int i) {
        this.action = i;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        BatteryIssueFragment fragment = this.host;
        switch (i) {
            case 0:
                ArrayList selectedItems = fragment.adapter.deepSleepAdapter.getSelectedItems();
                if (!selectedItems.isEmpty()) {
                    Context context = fragment.context;
                    DeepSleepConfirmDialog.show(context, fragment.getParentFragmentManager(), new RestrictConfirmCallback(fragment, selectedItems));
                }
                break;
            default:
                ArrayList changeSettingsItems = fragment.adapter.changeSettingsAdapter.getSelectedItems();
                if (!changeSettingsItems.isEmpty()) {
                    Context appContext = fragment.context;
                    String screenId = appContext.getString(R.string.screenID_BatteryMain);
                    String eventId = appContext.getString(R.string.eventID_BatteryItem_ChangeSettingsButton);
                    // The number of selected entries is sent as the event value, so three checked
                    // apps send 3.
                    SALogger.sendEventWithValue(screenId, eventId, changeSettingsItems.size());

                    // Mode 0 of the consumer sends the doze allow fix detail event for each entry.
                    EventLogConsumer consumer = new EventLogConsumer(fragment, 0);
                    changeSettingsItems.forEach(consumer);
                    // The same selected list drives the animation, so it covers exactly the
                    // entries that were just logged.
                    fragment.startFixAnimation(changeSettingsItems, 1);
                }
                break;
        }
    }
}
