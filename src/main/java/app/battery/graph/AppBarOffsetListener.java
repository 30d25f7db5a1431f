/*
 * Passes app bar offset changes to one of two targets, chosen by the type code fixed at
 * construction. Type 0 asks the activity's DailyUsageHeaderController to recompute its layout
 * state. Any other type forwards the offset to a bottom layout controller and drops repeated
 * values.
 */
package app.battery.graph;

import android.view.KeyEvent;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.android.sm.battery.ui.graph.DailyUsageGraphActivity;

public final class AppBarOffsetListener implements e8.e_2 {
    public final int type;
    public final KeyEvent.Callback target;

    public AppBarOffsetListener(KeyEvent.Callback target, int i) {
        this.type = i;
        this.target = target;
    }

    @Override
    public final void a(AppBarLayout appBarLayout, int verticalOffset) {
        int type = this.type;
        KeyEvent.Callback target = this.target;
        switch (type) {
            case 0:
                // graphController can be null, and then the offset change is ignored.
                DailyUsageHeaderController dailyUsageHeaderController = ((DailyUsageGraphActivity) target).graphController;
                if (dailyUsageHeaderController != null) {
                    dailyUsageHeaderController.updateLayoutState();
                    return;
                }
                return;
            default:
                y8.t_2 bottomLayoutController = (y8.t_2) target;
                // A repeated nonzero offset is dropped, but zero is always forwarded; e.g. offsets
                // 0, 0 both reach j, while -40, -40 reach it once.
                if (verticalOffset == 0 || bottomLayoutController.a0_3 != verticalOffset) {
                    bottomLayoutController.a0_3 = verticalOffset;
                    bottomLayoutController.j(appBarLayout, verticalOffset);
                    return;
                }
                return;
        }
    }
}
