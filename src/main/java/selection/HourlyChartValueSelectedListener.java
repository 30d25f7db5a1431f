package selection;

import app.battery.graph.BatteryDualChartView;
import app.battery.graph.DailyUsageDateController;

import com.github.mikephil.charting.data.Entry;

/**
 * The hourly usage chart's tap listener: a tapped bar selects its hours of the day the chart
 * shows, and clearing the selection selects the whole day again; the graph's selection listener
 * hears both.
 */
public final class HourlyChartValueSelectedListener implements z7.d_2 {
    public final BatteryDualChartView chart;

    public HourlyChartValueSelectedListener(BatteryDualChartView chart) {
        this.chart = chart;
    }

    @Override
    public void p(Entry entry, w7.d_2 highlight) {
        DailyUsageDateController listener = chart.graphSelectedListener;
        if (listener != null) {
            listener.updateDateRange(chart.selectedDayIndex, (int) entry.a());
        }
    }

    @Override
    public void l() {
        DailyUsageDateController listener = chart.graphSelectedListener;
        if (listener != null) {
            listener.updateDateRangeFull(chart.selectedDayIndex);
        }
    }
}
