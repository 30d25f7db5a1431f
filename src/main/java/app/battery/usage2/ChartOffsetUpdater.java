/*
 * Applies extra chart offsets from dimension resources to one of the holder's two charts and then
 * redraws it. It is a Runnable so the update can be posted and run later. Index 0 selects the
 * daily chart and any other index selects the weekly chart, with the same hourly graph dimensions
 * for both. isRtl is read when run executes, not when the object is created.
 */
package app.battery.usage2;

import android.content.res.Resources;

import com.samsung.android.lool.R;

public final class ChartOffsetUpdater implements Runnable {
    public final int chartIndex;
    public final Resources resources;
    public final BatteryUsageChartHolder chartHolder;

    public ChartOffsetUpdater(BatteryUsageChartHolder chartHolder, Resources resources, int chartIndex) {
        this.chartIndex = chartIndex;
        this.chartHolder = chartHolder;
        this.resources = resources;
    }

    // Left and right offsets are swapped in RTL layouts
    @Override
    public final void run() {
        switch (this.chartIndex) {
            case 0:
                // setExtraOffsets takes left, top, right and bottom in that order. Only the first
                // and third arguments depend on direction; top and bottom are the same either way.
                this.chartHolder.dailyChart.setExtraOffsets(
                        this.chartHolder.isRtl
                                ? this.resources.getDimension(R.dimen.hourly_usage_grpah_offset_right)
                                : this.resources.getDimension(R.dimen.hourly_usage_grpah_offset_left),
                        this.resources.getDimension(R.dimen.hourly_usage_grpah_offset_top),
                        this.chartHolder.isRtl
                                ? this.resources.getDimension(R.dimen.hourly_usage_grpah_offset_left)
                                : this.resources.getDimension(R.dimen.hourly_usage_grpah_offset_right),
                        this.resources.getDimension(R.dimen.hourly_usage_grpah_offset_bottom));
                // The new offsets take effect only when the chart draws again, so it is
                // invalidated right after they are set.
                this.chartHolder.dailyChart.invalidate();
                break;
            // Every index other than 0, including negative or out-of-range values, falls through
            // to the weekly chart.
            default:
                this.chartHolder.weeklyChart.setExtraOffsets(
                        this.chartHolder.isRtl
                                ? this.resources.getDimension(R.dimen.hourly_usage_grpah_offset_right)
                                : this.resources.getDimension(R.dimen.hourly_usage_grpah_offset_left),
                        this.resources.getDimension(R.dimen.hourly_usage_grpah_offset_top),
                        this.chartHolder.isRtl
                                ? this.resources.getDimension(R.dimen.hourly_usage_grpah_offset_left)
                                : this.resources.getDimension(R.dimen.hourly_usage_grpah_offset_right),
                        this.resources.getDimension(R.dimen.hourly_usage_grpah_offset_bottom));
                this.chartHolder.weeklyChart.invalidate();
                break;
        }
    }
}
