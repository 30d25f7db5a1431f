/*
 * Implements c0_2 and forwards each list passed to b to one of three static update methods on
 * BatteryIssueFragment. Action 0 updates the anomaly table, 1 the detection history, and any other
 * value the doze allow list.
 */
package app.battery.issue;

import java.util.List;

import v3.c0_2;

public final class ListUpdateObserver implements c0_2 {
    public final int action;
    public final BatteryIssueFragment host;

    public ListUpdateObserver(BatteryIssueFragment host, int i) {
        this.action = i;
        this.host = host;
    }

    @Override
    public final void b(Object obj) {
        int i = this.action;
        BatteryIssueFragment fragment = this.host;
        List list = (List) obj;
        switch (i) {
            case 0:
                BatteryIssueFragment.updateAnomalyTable(fragment, list);
                break;
            case 1:
                BatteryIssueFragment.updateDetectionHistory(fragment, list);
                break;
            default:
                BatteryIssueFragment.updateDozeAllow(fragment, list);
                break;
        }
    }
}
