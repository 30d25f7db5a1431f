/*
 * Hands each List it receives in b to one of two static AppUsageDetailFragment handlers:
 * onIssueDataUpdated in mode 0, onDozeIssueDataUpdated in any other mode.
 */
package app.battery.usage2;

import java.util.List;

public final class BatteryListObserver implements v3.c0_2 {
    public final int mode;
    public final AppUsageDetailFragment host;

    public BatteryListObserver(AppUsageDetailFragment appUsageDetailFragment, int i) {
        this.mode = i;
        this.host = appUsageDetailFragment;
    }

    @Override
    public final void b(Object obj) {
        switch (this.mode) {
            case 0:
                // The cast is unchecked, so a value that is not a List throws ClassCastException.
                AppUsageDetailFragment.onIssueDataUpdated(this.host, (List) obj);
                return;
            default:
                AppUsageDetailFragment.onDozeIssueDataUpdated(this.host, (List) obj);
                return;
        }
    }
}
