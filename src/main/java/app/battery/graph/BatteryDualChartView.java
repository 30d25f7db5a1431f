/*
 * Holds two combined charts, one for usage and one for clicks, with their bar data sets, bar
 * entries, value bounds and selected-day state, which the charts draw from. refreshCharts redraws
 * both charts, either with a 500 ms Y-axis animation using a sine easing or with a plain
 * invalidate. It then posts a ChartUpdateRunnable, tagged 0 or 1, to each chart. The posted work
 * runs on the UI thread after the redraw already queued for that view.
 */
package app.battery.graph;

import android.content.Context;
import android.content.res.Resources;

import androidx.appcompat.widget.SeslProgressBar;

import com.github.mikephil.charting.charts.CombinedChart;
import com.samsung.android.sm.common.visualeffect.interpolator.SineInOut90;

import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BatteryDualChartView extends ChartComponent {

    public CombinedChart usageChart;
    public CombinedChart clickChart;

    public SeslProgressBar progressCircle;

    public u7.a_2 usageBarData;
    public u7.b_2 usageDataSet;
    public u7.b_2 currentTimeDataSet;

    public Map halfHourlyUsageMap;
    public HashMap<Integer, List<BarEntry>> barEntryMap;
    public ArrayList<BarEntry> currentTimeEntries;

    public u7.a_2 clickBarData;
    public u7.b_2 clickDataSet;

    public float maxValue;
    public float maxUsage;
    public float minValue;

    public HashMap<Integer, Float> dailyMaxMap;
    public int selectedDayIndex;
    /** Hears the hours or the day picked on the chart. */
    public DailyUsageDateController graphSelectedListener;

    public BatteryDualChartView(Context context) {
        super(context);
    }

    public final void refreshCharts(boolean animate) {
        Resources resources = this.context.getResources();
        if (animate) {
            s7.c_2 chart1 = this.usageChart;
            chart1.I.animateY(500, new SineInOut90());
            s7.c_2 chart2 = this.clickChart;
            chart2.I.animateY(500, new SineInOut90());
        } else {
            this.usageChart.invalidate();
            this.clickChart.invalidate();
        }
        // Posting rather than calling directly delays the follow-up work until after the current
        // layout and draw pass for each chart.
        this.usageChart.post(new ChartUpdateRunnable(this, resources, 0));
        this.clickChart.post(new ChartUpdateRunnable(this, resources, 1));
    }
}
