/*
 * Deferred step posted to a view's message queue for DailyUsageHeaderController. Type 0 hides the
 * start date view if it is still flagged, and any other type clears layoutPending.
 */
package app.battery.graph;

import android.view.View;

public final class ViewHideTask implements Runnable {
    public final int type;
    public final DailyUsageHeaderController controller;

    public ViewHideTask(DailyUsageHeaderController dailyUsageHeaderController, int i) {
        this.type = i;
        this.controller = dailyUsageHeaderController;
    }

    @Override
    public final void run() {
        int type = this.type;
        DailyUsageHeaderController dailyUsageHeaderController = this.controller;
        switch (type) {
            case 0:
                // The flag is checked when the task runs, not when it is posted. INVISIBLE keeps
                // the view's space.
                if (dailyUsageHeaderController.startViewHidden) {
                    dailyUsageHeaderController.startDateView.setVisibility(View.INVISIBLE);
                    return;
                }
                return;
            default:
                // Clearing the flag here ends the pending-layout period that
                // AppBarFloatingToolbarCallback.b() starts before posting this task.
                dailyUsageHeaderController.layoutPending = false;
                return;
        }
    }
}
