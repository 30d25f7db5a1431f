/*
 * Connects a floating toolbar layout to DailyUsageHeaderController by overriding four hooks of its
 * base class. b() collapses the graph container and end date view to GONE, hides the start view
 * and sets layoutPending. It then posts a ViewHideTask of type 1, which clears layoutPending later
 * on the start date view's message queue. l() cancels animations and shows the title. g() and j()
 * map slot ordinals to the views and padding used for the toolbar slots.
 */
package app.battery.graph;

import android.graphics.Rect;
import android.view.View;

import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;
import com.samsung.android.lool.R;

public final class AppBarFloatingToolbarCallback extends y8.w_2 {
    public final DailyUsageHeaderController controller;

    public AppBarFloatingToolbarCallback(DailyUsageHeaderController dailyUsageHeaderController, FloatingToolbarLayout floatingToolbarLayout) {
        super(floatingToolbarLayout);
        this.controller = dailyUsageHeaderController;
    }

    @Override
    public final void b() {
        DailyUsageHeaderController dailyUsageHeaderController = this.controller;
        // endViewHidden stays true only while this method runs; both exits reset it to false, so
        // the flag brackets the visibility changes made in between.
        dailyUsageHeaderController.endViewHidden = true;
        // Without both views there is nothing to collapse one by one, so every header view is
        // hidden through updateViewsVisibility and the method returns without posting the task.
        if (dailyUsageHeaderController.graphContainer == null || dailyUsageHeaderController.endDateView == null) {
            dailyUsageHeaderController.updateViewsVisibility(false, false, false, false);
            dailyUsageHeaderController.endViewHidden = false;
            return;
        }
        // Running animations are cancelled first so none of them can restore alpha or visibility
        // after the direct changes below.
        dailyUsageHeaderController.cancelViewAnimations();
        dailyUsageHeaderController.layoutPending = true;
        dailyUsageHeaderController.isShown = false;
        // Alpha is reset to 1 before hiding, so a view left half-faded by a cancelled animation is
        // fully opaque when it is next made visible.
        dailyUsageHeaderController.graphContainer.setAlpha(1.0f);
        dailyUsageHeaderController.graphContainer.setVisibility(View.GONE);
        dailyUsageHeaderController.endDateView.setAlpha(1.0f);
        dailyUsageHeaderController.endDateView.setVisibility(View.GONE);
        dailyUsageHeaderController.updateStartViewVisibility(false, false);
        dailyUsageHeaderController.endViewHidden = false;
        // layoutPending, set above, stays true until this posted task runs and clears it.
        dailyUsageHeaderController.startDateView.post(new ViewHideTask(dailyUsageHeaderController, 1));
    }

    @Override
    public final View g(y8.b_2 positionName) {
        int ordinal = positionName.ordinal();
        DailyUsageHeaderController dailyUsageHeaderController = this.controller;
        // Ordinal 0 maps to the toolbar's navigation button, ordinal 1 to the graph container, and
        // any other ordinal to null.
        return ordinal != 0 ? ordinal != 1 ? null : dailyUsageHeaderController.graphContainer : dailyUsageHeaderController.toolbar.getNavButtonView();
    }

    @Override
    public final Rect j(y8.b_2 slot) {
        int padding = this.controller.resources.getDimensionPixelSize(R.dimen.floating_appbar_custom_layout_padding_start);
        int ordinal = slot.ordinal();
        if (ordinal != 1) {
            // Ordinal 1 gets the start padding on both left and right, ordinal 2 gets an empty
            // Rect, and others fall back to the base class.
            return ordinal != 2 ? super.j(slot) : new Rect();
        } else {
            return new Rect(padding, 0, padding, 0);
        }
    }

    @Override
    public final void l() {
        DailyUsageHeaderController dailyUsageHeaderController = this.controller;
        dailyUsageHeaderController.cancelViewAnimations();
        dailyUsageHeaderController.endViewHidden = false;
        // Animations are cancelled and endViewHidden is cleared before the title is shown, so no
        // earlier change can undo it.
        dailyUsageHeaderController.updateTitleVisibility(true);
    }
}
