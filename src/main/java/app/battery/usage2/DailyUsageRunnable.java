/*
 * Runs one of two deferred steps on a DailyUsageGraphActivity: type 0 lifts the collapse
 * suppression, and other types make the second date selector invisible.
 */
package app.battery.usage2;

import com.samsung.android.sm.battery.ui.graph.DailyUsageGraphActivity;

public final class DailyUsageRunnable implements Runnable {
    public final int type;
    public final DailyUsageGraphActivity activity;

    public DailyUsageRunnable(DailyUsageGraphActivity dailyUsageGraphActivity, int i) {
        this.type = i;
        this.activity = dailyUsageGraphActivity;
    }

    @Override
    public final void run() {
        int i = this.type;
        DailyUsageGraphActivity dailyUsageGraphActivity = this.activity;
        switch (i) {
            case 0:
                dailyUsageGraphActivity.isCollapsingSuppressed = false;
                return;
            default:
                // The flag is checked when the runnable runs, not when it is posted;
                // setVisibility(4) is View.INVISIBLE, so the view keeps its layout space.
                if (dailyUsageGraphActivity.isSecondDateViewHidden) {
                    dailyUsageGraphActivity.secondDateSelectView.setVisibility(4);
                    return;
                }
                return;
        }
    }
}
