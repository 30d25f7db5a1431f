/*
 * Holds the views, data sets and value maps of two combined charts, a day view and a week view,
 * plus a loading bar and a list layout manager, all as public fields that nothing here assigns.
 * Its one behavior is animateCharts, which redraws both charts, with or without a vertical
 * animation, and then queues an offset update for each.
 */
package app.battery.usage2;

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

public final class BatteryUsageChartHolder extends BaseGraphView {
    public CombinedChart dailyChart;
    public u7.a_2 dailyBarData;
    public u7.b_2 dailyLineData;
    public u7.b_2 dailyTargetLine;
    public Map dailyValues;
    public HashMap dailyDetails;
    public CombinedChart weeklyChart;
    public ArrayList weeklyValues;
    public u7.a_2 weeklyBarData;
    public u7.b_2 weeklyLineData;
    public HashMap weeklyDetails;
    public SeslProgressBar loadingBar;
    public float maxValue;
    public float minValue;
    public int selectedIndex;
    /** The half-hourly chart: the day shown (0 to 6, 6 today) and its y ceiling. */
    public int selectedDayIndex;
    public float maxYValue;
    /** The largest half-hour usage of the week. */
    public float maxUsage;
    /** Per day: the half-hourly usage entities by slot, and the bars and peak built from them. */
    public Map halfHourlyUsageMap;
    public Map<Integer, List<BarEntry>> barEntryMap;
    public Map<Integer, Float> dailyMaxUsage;
    public u7.b_2 usageDataSet;
    public u7.a_2 usageBarData;
    public u7.b_2 clickDataSet;
    public u7.a_2 clickBarData;
    /** Today's current-time marker. */
    public ArrayList<BarEntry> currentTimeEntries;
    public u7.b_2 currentTimeDataSet;
    public androidx.recyclerview.widget.m0_2 listLayoutManager;

    public BatteryUsageChartHolder(Context context) {
        super(context);
    }

    /**
     * With animate true, each chart's animator runs a 500 ms Y-axis animation eased by
     * SineInOut90; otherwise the charts are only invalidated. Both chart fields must be set before
     * this is called.
     */
    public final void animateCharts(boolean animate) {
        Resources resources = ((BaseGraphView) this).context.getResources();
        if (animate) {
            this.dailyChart.I.animateY(500, new SineInOut90());
            this.weeklyChart.I.animateY(500, new SineInOut90());
        } else {
            this.dailyChart.invalidate();
            this.weeklyChart.invalidate();
        }
        // Posting runs each ChartOffsetUpdater later on the view's message queue, tagged 0 for the
        // day chart and 1 for the week chart.
        this.dailyChart.post(new ChartOffsetUpdater(this, resources, 0));
        this.weeklyChart.post(new ChartOffsetUpdater(this, resources, 1));
    }
}
