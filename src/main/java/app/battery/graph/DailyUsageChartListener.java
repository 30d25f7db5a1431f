/*
 * Reacts to selections on the daily usage chart by reading and updating fields of the
 * DailyUsageGraphView passed in. p handles a chosen entry: picking the day already selected may
 * open the usage graph, while a new day updates the selected index, stored highlight, date range
 * and x-axis renderer. l passes the stored highlight back to chart.d and may also open the graph.
 * Both log the selected day unless highlighting is set.
 */
package app.battery.graph;

import android.content.Context;

import com.github.mikephil.charting.data.Entry;
import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import analytics.SALogger;
import app.battery.BatteryUsageUtils;

public final class DailyUsageChartListener implements z7.d_2 {
    public final DailyUsageGraphView presenter;

    public DailyUsageChartListener(DailyUsageGraphView presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void l() {
        DailyUsageGraphView presenter = this.presenter;
        Context mContext = presenter.context;
        s7.c_2 chart = presenter.chart;

        chart.d(presenter.highlight, false);
        if (!presenter.highlighting) {
            SALogger.sendEventWithDetailOnly(
                    mContext.getString(R.string.screenID_BatteryUsageGraph),
                    mContext.getString(R.string.eventID_BatteryGraph_DailyUsageDate),
                    Integer.toString(presenter.selectedDayIndex));
        }

        int type = presenter.graphType;
        // 0x64 equals the 100 that p checks, so both paths launch only for that graph type.
        if (type == 0x64) {
            BatteryUsageUtils.launchUsageGraph(mContext, type, presenter.selectedDayIndex);
        }
    }

    @Override
    public final void p(Entry entry, w7.d_2 highlight) {
        SemLog.i("DC.DailyUsageGraphView", "onValueSelected : " + (int) entry.a());
        DailyUsageGraphView presenter = this.presenter;
        int currentIndex = presenter.selectedDayIndex;

        Context context = presenter.context;
        // entry.a() is a float compared with the int index, so an entry value of 3.0 matches index
        // 3.
        if (currentIndex == entry.a()) {
            int type = presenter.graphType;
            if (type == 100) {
                BatteryUsageUtils.launchUsageGraph(context, type, presenter.selectedDayIndex);
            }
            return;
        }

        int selectedDayIndex = (int) entry.a();
        presenter.selectedDayIndex = selectedDayIndex;
        presenter.highlight = highlight;
        DailyUsageDateController dateController = presenter.dateController;
        if (dateController != null) {
            // In right-to-left layout the index is mirrored across seven slots, 0 to 6: index 1
            // gives 5.
            dateController.updateDateRangeFull(presenter.isRtl() ? 6 - selectedDayIndex : selectedDayIndex);
        }
        if (!presenter.highlighting) {
            SALogger.sendEventWithDetailOnly(
                    context.getString(R.string.screenID_BatteryUsageGraph),
                    context.getString(R.string.eventID_BatteryGraph_DailyUsageDate),
                    Integer.toString(presenter.selectedDayIndex));
        }
        presenter.xAxisRenderer.selectedIndex = presenter.selectedDayIndex;
    }
}
