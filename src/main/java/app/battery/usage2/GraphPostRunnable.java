/*
 * Runs a deferred UI step for the daily usage activity, chosen by kind. Kind 0 attaches the scroll
 * view to the floating bottom controller, and kind 1 attaches it to the floating top controller.
 * Any other kind brings the anomaly section forward, but only if that section exists and is
 * visible.
 */
package app.battery.usage2;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.ui.graph.DailyUsageGraphActivity;
import com.samsung.android.sm.common.view.RoundedCornerNestedScrollView;

import app.ui.DeferredAction;
import oneui.floatingtoolbar.FloatingBottomController;

public final class GraphPostRunnable implements Runnable {
    public final int kind;
    public final DailyUsageGraphActivity activity;
    public final RoundedCornerNestedScrollView scrollView;

    public GraphPostRunnable(DailyUsageGraphActivity activity, RoundedCornerNestedScrollView nestedScrollView, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.scrollView = nestedScrollView;
    }

    @Override
    public final void run() {
        int i = this.kind;
        RoundedCornerNestedScrollView scrollView = this.scrollView;
        DailyUsageGraphActivity activity = this.activity;
        switch (i) {
            case 0: {
                int defaultIndex = DailyUsageGraphActivity.DEFAULT_INDEX;
                activity.floatingBottomController.setNestedScrollView(scrollView);
                break;
            }
            case 1: {
                activity.floatingTopController.setNestedScrollView(scrollView);
                break;
            }
            default: {
                int defaultIndex = DailyUsageGraphActivity.DEFAULT_INDEX;
                View anomalyView = activity.findViewById(R.id.anomaly_detected_content);
                // 0 is View.VISIBLE, so a missing or hidden anomaly section makes this branch do
                // nothing.
                if (anomalyView != null && anomalyView.getVisibility() == 0) {
                    AppBarLayout appBarLayout = activity.appBarLayout;
                    // l(false) is called only when the app bar is non-null and g() returns true.
                    if (appBarLayout != null && appBarLayout.g()) {
                        appBarLayout.l(false);
                    }
                    FloatingBottomController floatingBottomController = activity.floatingBottomController;
                    // The bottom toolbar is shown only if its alpha is not exactly 1, so an
                    // already opaque toolbar is left as it is.
                    if (floatingBottomController != null && floatingBottomController.toolbarLayout.getAlpha() != 1.0f) {
                        activity.floatingBottomController.setVisible(true, false);
                    }
                    if (activity.floatingTopController != null && !activity.isFloatingTopLayoutShowing) {
                        // The floating top layout is shown only when its controller exists and the
                        // layout is not already showing.
                        activity.setFloatingLayoutVisible(true);
                    }
                    // The final step is posted to the scroll view's queue with kind 6 and the
                    // anomaly view, so it runs after the visibility calls above have returned.
                    scrollView.post(new DeferredAction(activity, anomalyView, scrollView, 6));
                    break;
                }
                break;
            }
        }
    }
}
