/*
 * Reacts to taps on the daily usage chart by updating shared state in DailyUsageGraphView:
 * selectedDay, highlightObj, the renderer's item index and the x-axis renderer's selectedIndex.
 * Choosing a new day stores and logs it. Choosing the stored day again, or a call to d, opens the
 * usage graph when mGraphType is 100. Logging is skipped while the view's highlighting flag is
 * set.
 */
package app.battery.usage2;

import android.content.Context;

import com.github.mikephil.charting.data.Entry;
import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import app.battery.BatteryUsageUtils;
import app.logging2.SALogger;

public final class DailyUsageSelectionListener implements z7.d_2 {
    public final DailyUsageGraphView graphView;

    public DailyUsageSelectionListener(DailyUsageGraphView dailyUsageGraphView) {
        this.graphView = dailyUsageGraphView;
    }

    @Override
    public final void h(Entry entry, w7.d_2 highlight) {
        float x = entry.a();
        DailyUsageGraphView dailyUsageGraphView = graphView;
        SemLog.i("DC.DailyUsageGraphView", "onValueSelected : " + ((int) x));
        // The entry's x value is compared with the stored day, so a different value is a new
        // selection and an equal one is a repeat tap on the current day. The x value is truncated
        // to an int when stored, so 3.0 becomes day 3.
        if (dailyUsageGraphView.selectedDay != entry.a()) {
            dailyUsageGraphView.selectedDay = (int) entry.a();
            dailyUsageGraphView.highlightObj = highlight;
            ProgressListener progressListener = dailyUsageGraphView.renderer;
            if (progressListener != null) {
                int selectedDay = dailyUsageGraphView.selectedDay;
                // In RTL the index is mirrored as 6 - selectedDay, so day 0 maps to 6 and day 2
                // maps to 4.
                progressListener.onItemChanged(dailyUsageGraphView.isRtl ? 6 - selectedDay : selectedDay);
            }
            Context context = dailyUsageGraphView.context;
            if (!dailyUsageGraphView.highlighting) {
                SALogger.insertEventLogWithDetail(context.getString(R.string.screenID_BatteryUsageGraph), context.getString(R.string.eventID_BatteryGraph_DailyUsageDate), Integer.toString(dailyUsageGraphView.selectedDay));
            }
            dailyUsageGraphView.graphXAxisRenderer.selectedIndex = dailyUsageGraphView.selectedDay;
            return;
        }
        if (dailyUsageGraphView.mGraphType == 100) {
            BatteryUsageUtils.launchUsageGraph(dailyUsageGraphView.context, dailyUsageGraphView.mGraphType, dailyUsageGraphView.selectedDay);
        }
    }

    @Override
    public final void d() {
        DailyUsageGraphView dailyUsageGraphView = this.graphView;
        Context context = dailyUsageGraphView.context;
        // The stored highlightObj is passed back to usageChart.d with false. The same logging and
        // launch as a repeat tap then follow.
        dailyUsageGraphView.usageChart.d(dailyUsageGraphView.highlightObj, false);
        if (!dailyUsageGraphView.highlighting) {
            SALogger.insertEventLogWithDetail(context.getString(R.string.screenID_BatteryUsageGraph), context.getString(R.string.eventID_BatteryGraph_DailyUsageDate), Integer.toString(dailyUsageGraphView.selectedDay));
        }
        if (dailyUsageGraphView.mGraphType == 100) {
            BatteryUsageUtils.launchUsageGraph(dailyUsageGraphView.context, dailyUsageGraphView.mGraphType, dailyUsageGraphView.selectedDay);
        }
    }
}
