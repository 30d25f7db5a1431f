/*
 * Applies observed values to BatteryGraphPreviewFragment, with the type code fixed at construction
 * deciding how each value is cast and used. Type 0 stores a charge snapshot. Type 1 stores a new
 * usage state and refreshes the summary and every graph from it. Types 2, 3 and any other value
 * pass a list to the fragment's static change handlers.
 */
package app.battery.graph;

import app.battery5.TaskState;
import app.battery5.BatteryUsageState;

import java.util.List;

public final class BatteryDataCallback implements v3.c0_2 {
    public final int type;
    public final BatteryGraphPreviewFragment fragment;

    public BatteryDataCallback(BatteryGraphPreviewFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void b(Object obj) {
        switch (this.type) {
            case 0:
                TaskState snapshot = (TaskState) obj;
                BatteryGraphPreviewFragment preview = this.fragment;
                // The snapshot is stored in every case; the summary is rebuilt only when a valid
                // batteryStatus already exists.
                preview.lastChargeSnapshot = snapshot;
                BatteryUsageState stats = preview.batteryStatus;
                if (stats != null && stats.isValid()) {
                    preview.setSummaryText(preview.formatUsageSummary(preview.batteryStatus, preview.previewDays));
                }
                return;
            case 1:
                BatteryUsageState stats2 = (BatteryUsageState) obj;
                // Null or invalid usage states are ignored, which leaves the previous
                // batteryStatus, summary and graphs in place.
                if (stats2 != null && stats2.isValid()) {
                    BatteryGraphPreviewFragment preview2 = this.fragment;
                    // batteryStatus is assigned before anything is refreshed, because the calls
                    // below read it back from the fragment, including refreshGraphs for its loaded
                    // flag.
                    preview2.batteryStatus = stats2;
                    preview2.setSummaryText(preview2.formatUsageSummary(stats2, preview2.previewDays));
                    BatteryUsageState stats3 = preview2.batteryStatus;
                    preview2.dailyUsageGraphView.updateDataSet(stats3);
                    preview2.lastChargeGraphView.updateDataSet(stats3);
                    preview2.graphHelper.updateFromData(stats3);
                    preview2.refreshGraphs(preview2.previewDays, 24, preview2.batteryStatus.getHasBatteryStatsLoaded());
                }
                return;
            case 2:
                BatteryGraphPreviewFragment.onAnomalyTableChanged(this.fragment, (List) obj);
                return;
            case 3:
                BatteryGraphPreviewFragment.onDozeAllowChanged(this.fragment, (List) obj);
                return;
            default:
                BatteryGraphPreviewFragment.onDetectionHistoryChanged(this.fragment, (List) obj);
                return;
        }
    }
}
