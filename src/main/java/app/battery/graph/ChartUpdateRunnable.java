package app.battery.graph;

import android.content.res.Resources;

import com.github.mikephil.charting.charts.CombinedChart;
import com.samsung.android.lool.R;

/**
 * Sets the hourly graph offsets on one chart of the dual chart view and redraws it; left and right
 * swap in right-to-left layouts. chartIndex 0 is the usage chart, any other the trend chart.
 */
public final class ChartUpdateRunnable implements Runnable {
    public final BatteryDualChartView chartView;
    public final Resources resources;
    public final int chartIndex;

    public ChartUpdateRunnable(BatteryDualChartView chartView, Resources resources, int chartIndex) {
        this.chartView = chartView;
        this.resources = resources;
        this.chartIndex = chartIndex;
    }

    @Override
    public final void run() {
        CombinedChart chart = chartIndex == 0 ? chartView.usageChart : chartView.clickChart;
        float left = resources.getDimension(R.dimen.hourly_usage_grpah_offset_left);
        float right = resources.getDimension(R.dimen.hourly_usage_grpah_offset_right);
        chart.setExtraOffsets(chartView.enabled ? right : left,
                resources.getDimension(R.dimen.hourly_usage_grpah_offset_top),
                chartView.enabled ? left : right,
                resources.getDimension(R.dimen.hourly_usage_grpah_offset_bottom));
        chart.invalidate();
    }
}
