/*
 * Handles clicks on the battery item by type. Types 0 and 1 open the usage graph with the
 * fragment's current graph type and day index, then log a click event under different event IDs.
 * Any other type hands the fragment to BatteryGraphPreviewFragment.onNudgeClicked. Fragment fields
 * are read at click time, so they reflect its state when tapped.
 */
package app.battery.usage2;

import android.view.View;

import com.samsung.android.lool.R;

import app.logging2.SALogger;
import app.battery.BatteryUsageUtils;

public final class BatteryItemClickListener implements View.OnClickListener {
    public final int type;
    public final BatteryGraphPreviewFragment fragment;

    public BatteryItemClickListener(BatteryGraphPreviewFragment batteryGraphPreviewFragment, int i) {
        this.type = i;
        this.fragment = batteryGraphPreviewFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        BatteryGraphPreviewFragment batteryGraphPreviewFragment = this.fragment;
        switch (i) {
            case 0:
                BatteryUsageUtils.launchUsageGraph(batteryGraphPreviewFragment.context, batteryGraphPreviewFragment.previewGraphType, batteryGraphPreviewFragment.selectedDayIndex);
                // The event ID text comes from string resources and is logged under the fragment's
                // screenId.
                SALogger.insertEventLog(batteryGraphPreviewFragment.screenId, batteryGraphPreviewFragment.context.getString(R.string.eventID_BatteryItem_BatteryUsage));
                return;
            case 1:
                BatteryUsageUtils.launchUsageGraph(batteryGraphPreviewFragment.context, batteryGraphPreviewFragment.previewGraphType, batteryGraphPreviewFragment.selectedDayIndex);
                SALogger.insertEventLog(batteryGraphPreviewFragment.screenId, batteryGraphPreviewFragment.context.getString(R.string.eventID_BatteryItem_ViewDetail));
                return;
            default:
                BatteryGraphPreviewFragment.onNudgeClicked(batteryGraphPreviewFragment);
                return;
        }
    }
}
