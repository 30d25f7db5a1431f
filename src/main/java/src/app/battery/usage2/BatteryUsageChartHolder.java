package app.battery.usage2;

import android.content.Context;
import android.content.res.Resources;

import androidx.appcompat.widget.SeslProgressBar;

import com.github.mikephil.charting.charts.CombinedChart;
import com.samsung.android.sm.common.visualeffect.interpolator.SineInOut90;

import java.util.ArrayList;
import java.util.HashMap;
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

    public BatteryUsageChartHolder(Context context) {
        super(context);
    }

    /**
     * Both charts are always handled together. With animate, each grows along Y over 500 ms.
     * Without it, they are only redrawn.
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
        // Offsets are posted so they run after the current pass, once the charts are laid out. 0
        // selects the daily chart and 1 the weekly one.
        this.dailyChart.post(new ChartOffsetUpdater(this, resources, 0));
        this.weeklyChart.post(new ChartOffsetUpdater(this, resources, 1));
    }
}
