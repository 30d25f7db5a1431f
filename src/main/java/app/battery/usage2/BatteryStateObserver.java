/*
 * Feeds results into a LastChargeGraphFragment, with the mode picking the result type. Mode 0
 * takes a TaskState, stores it as the top view's current data, and redraws that view only if a
 * complete BatteryUsageState is already held. Any other mode takes a complete BatteryUsageState.
 * It stores that state on the fragment and the top view, pushes it to the graph presenter, then
 * redraws the view and the graph. The two results can arrive in either order: a TaskState that
 * comes after the usage state still redraws.
 */
package app.battery.usage2;

import app.battery5.BatteryUsageState;
import app.battery5.TaskState;

public final class BatteryStateObserver implements v3.c0_2 {
    public final int mode;
    public final LastChargeGraphFragment owner;

    public BatteryStateObserver(LastChargeGraphFragment lastChargeGraphFragment, int i) {
        this.mode = i;
        this.owner = lastChargeGraphFragment;
    }

    @Override
    public final void b(Object result) {
        int i = this.mode;
        LastChargeGraphFragment host = this.owner;
        switch (i) {
            case 0:
                TaskState data = (TaskState) result;
                // A null TaskState leaves the previously stored current data in place.
                if (data == null) {
                    host.getClass();
                    return;
                }
                host.graphViews.currentBatteryData = data;
                BatteryUsageState usageState = host.chargeData;
                if (usageState != null && usageState.isComplete()) {
                    host.graphViews.updateView();
                    return;
                }
                return;
            default:
                BatteryUsageState usageState2 = (BatteryUsageState) result;
                // Null or incomplete usage states are ignored, so the fragment keeps its last
                // complete data.
                if (usageState2 != null && usageState2.isComplete()) {
                    host.chargeData = usageState2;
                    LastChargeTopView graphViews = host.graphViews;
                    graphViews.graphData = usageState2;
                    graphViews.lastChargeTime = usageState2.getLastUpdateTime();
                    host.graphPresenter.updateDataSet(usageState2);
                    // Read after updateDataSet and passed to updateGraphView with state 6.
                    boolean z = host.chargeData.getHasBatteryStatsLoaded();
                    host.graphViews.updateView();
                    host.graphPresenter.updateGraphView(6, z);
                    return;
                }
                return;
        }
    }
}
