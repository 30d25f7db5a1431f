/*
 * Handles clicks on the battery preview items according to the type code. Types 0 and 1 both open
 * the usage graph for the fragment's graph type and day range and differ only in the analytics
 * event they log. Any other type goes to the fragment's nudge handler.
 */
package app.battery.graph;

import android.view.View;

import analytics.SALogger;
import com.samsung.android.lool.R;
import app.battery.BatteryUsageUtils;

public final class BatteryItemClickListener implements View.OnClickListener {
    public final int type;
    public final BatteryGraphPreviewFragment fragment;

    public BatteryItemClickListener(BatteryGraphPreviewFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        BatteryGraphPreviewFragment fragment = this.fragment;
        switch (type) {
            case 0:
                BatteryGraphPreviewFragment preview = fragment;
                BatteryUsageUtils.launchUsageGraph(preview.context, preview.graphType, preview.previewDays);
                // The event ID string is read from resources at click time and logged under the
                // fragment's screen id after the launch call.
                SALogger.sendSimpleEvent(preview.screenId, preview.context.getString(R.string.eventID_BatteryItem_BatteryUsage));
                return;
            case 1:
                BatteryGraphPreviewFragment preview2 = fragment;
                BatteryUsageUtils.launchUsageGraph(preview2.context, preview2.graphType, preview2.previewDays);
                SALogger.sendSimpleEvent(preview2.screenId, preview2.context.getString(R.string.eventID_BatteryItem_ViewDetail));
                return;
            default:
                // Any type other than 0 or 1 lands here, so an unexpected code is handled as a
                // nudge click.
                BatteryGraphPreviewFragment.onNudgeClicked(fragment);
                return;
        }
    }
}
