/*
 * Routes asynchronous results into a battery graph preview fragment based on kind. The summary
 * text depends on both the last-charge state and complete usage data, so either result may rebuild
 * it. Kinds 2, 3 and the rest hand their result lists to static helpers on the fragment.
 */
package app.battery.usage2;

import app.battery5.BatteryUsageState;
import app.battery5.TaskState;

import java.util.List;

/**
 * kind selects the result type: 0 is the last-charge TaskState, 1 the usage state, 2 the detected
 * issues, 3 the doze allow issues, and any other value the anomaly detection history.
 */
public final class DataCallback implements v3.c0_2 {
    public final int kind;
    public final BatteryGraphPreviewFragment owner;

    public DataCallback(BatteryGraphPreviewFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void b(Object result) {
        switch (this.kind) {
            case 0: {
                TaskState data = (TaskState) result;
                BatteryGraphPreviewFragment fragment = this.owner;
                fragment.lastCharge = data;
                // The summary is rebuilt here only if complete usage data is already stored.
                // Otherwise it waits for a complete kind 1 result, which rebuilds it.
                BatteryUsageState usage = fragment.usageData;
                if (usage != null && usage.isComplete()) {
                    fragment.setSummaryText(fragment.formatSummary(fragment.usageData, fragment.selectedDayIndex));
                }
                return;
            }
            case 1: {
                BatteryUsageState usage = (BatteryUsageState) result;
                // A null or incomplete usage result is dropped, and any usage data stored earlier
                // stays in place.
                if (usage != null && usage.isComplete()) {
                    BatteryGraphPreviewFragment fragment = this.owner;
                    // usageData is stored first because formatSummary, the graph updates and
                    // refreshGraphs below all read it from the fragment.
                    fragment.usageData = usage;
                    fragment.setSummaryText(fragment.formatSummary(usage, fragment.selectedDayIndex));
                    BatteryUsageState current = fragment.usageData;
                    fragment.previewGraph.setupThisWeekData2(current);
                    fragment.lastChargeGraph.updateDataSet(current);
                    fragment.dailyUsageGraph.restoreState(current);
                    boolean statsLoaded = fragment.usageData.getHasBatteryStatsLoaded();
                    // refreshGraphs receives the selected day index, 24, and whether the usage
                    // data reports its battery stats as loaded.
                    fragment.refreshGraphs(fragment.selectedDayIndex, 24, statsLoaded);
                }
                return;
            }
            case 2:
                // The result is cast to a raw List, so a non-List result throws ClassCastException
                // here.
                BatteryGraphPreviewFragment.updateAnomalies(this.owner, (List) result);
                return;
            case 3:
                BatteryGraphPreviewFragment.updateDozeAllowList(this.owner, (List) result);
                return;
            default:
                BatteryGraphPreviewFragment.updateDetectionHistory(this.owner, (List) result);
                return;
        }
    }
}
