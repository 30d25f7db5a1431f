/*
 * Responds to scrolling on the daily usage page. On large screens it only calls
 * updateDateViewVisibility. Otherwise it shows or hides the activity's floating top layout based
 * on the vertical scroll position.
 */
package app.battery.usage2;

import androidx.core.widget.NestedScrollView;

import com.samsung.android.sm.battery.ui.graph.DailyUsageGraphActivity;
import com.samsung.android.sm.common.view.RoundedCornerNestedScrollView;

public final class DailyUsageScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final DailyUsageGraphActivity activity;
    public final RoundedCornerNestedScrollView scrollView;

    public DailyUsageScrollListener(DailyUsageGraphActivity activity, RoundedCornerNestedScrollView nestedScrollView) {
        this.activity = activity;
        this.scrollView = nestedScrollView;
    }

    @Override // androidx.core.widget.NestedScrollView.OnScrollChangeListener
    public final void onScrollChange(NestedScrollView nestedScrollView, int i, int i2, int i3, int i4) {
        DailyUsageGraphActivity activity = this.activity;
        if (activity.isLargeScreen) {
            activity.updateDateViewVisibility();
            return;
        }
        int[] location = new int[2];
        this.scrollView.getLocationOnScreen(location);
        // Scroll events are ignored unless the scroll view's on-screen top equals the app bar's S
        // value cast to int.
        if (location[1] != ((int) activity.appBarLayout.S)) {
            return;
        }
        // i2 is the new vertical scroll offset: any offset above 0 shows the layout, and 0 hides
        // it. The flag checks avoid a call when the layout is already in the wanted state.
        if (i2 > 0 && !activity.isFloatingTopLayoutShowing) {
            activity.setFloatingLayoutVisible(true);
        } else if (i2 <= 0 && activity.isFloatingTopLayoutShowing) {
            activity.setFloatingLayoutVisible(false);
        }
    }
}
