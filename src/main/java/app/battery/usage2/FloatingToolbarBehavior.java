/*
 * Positions the daily usage activity's floating toolbar and keeps its date views in step with the
 * toolbar's animations. getViewForType and getInsetRect map each ToolbarSlot ordinal to a view and
 * to padding. onAnimationEnd hides the date selectors and hands the remaining work to a posted
 * DailyUsageRunnable, and onReset restarts the date text. isDateViewLocked is true while
 * onAnimationEnd changes the views and false again on both of its return paths.
 */
package app.battery.usage2;

import android.graphics.Rect;
import android.view.View;

import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;
import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.ui.graph.DailyUsageGraphActivity;

import oneui.floatingtoolbar.FloatingToolbarPositioner;
import oneui.floatingtoolbar.ToolbarSlot;

public final class FloatingToolbarBehavior extends FloatingToolbarPositioner {
    public final DailyUsageGraphActivity activity;

    public FloatingToolbarBehavior(DailyUsageGraphActivity activity, FloatingToolbarLayout floatingToolbarLayout) {
        super(floatingToolbarLayout);
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd() {
        DailyUsageGraphActivity dailyUsageGraphActivity = this.activity;
        dailyUsageGraphActivity.isDateViewLocked = true;
        // If either date view is null, only the container visibility and the text animations are
        // reset before unlocking.
        if (dailyUsageGraphActivity.dateSelectContainer == null || dailyUsageGraphActivity.dateSelectView == null) {
            dailyUsageGraphActivity.setDateSelectContainerVisible(false);
            dailyUsageGraphActivity.animateDateText(false);
            dailyUsageGraphActivity.animateSecondDateView(false);
            dailyUsageGraphActivity.isDateViewLocked = false;
            return;
        }
        dailyUsageGraphActivity.cancelDateViewAnimations();
        // Collapsing is suppressed and the floating top flag is cleared before the date views are
        // hidden.
        dailyUsageGraphActivity.isCollapsingSuppressed = true;
        dailyUsageGraphActivity.isFloatingTopLayoutShowing = false;
        // Alpha is restored to 1 while visibility becomes 8, View.GONE, so the views are not left
        // partly faded when they are shown again.
        dailyUsageGraphActivity.dateSelectContainer.setAlpha(1.0f);
        dailyUsageGraphActivity.dateSelectContainer.setVisibility(8);
        dailyUsageGraphActivity.dateSelectView.setAlpha(1.0f);
        dailyUsageGraphActivity.dateSelectView.setVisibility(8);
        dailyUsageGraphActivity.animateDateText(false);
        dailyUsageGraphActivity.animateSecondDateView(false);
        dailyUsageGraphActivity.isDateViewLocked = false;
        // The DailyUsageRunnable with kind 0 is posted to the second date view's queue, so it runs
        // on the UI thread after this callback returns.
        dailyUsageGraphActivity.secondDateSelectView.post(new DailyUsageRunnable(dailyUsageGraphActivity, 0));
    }

    @Override // oneui.floatingtoolbar.FloatingToolbarPositioner
    public final View getViewForType(ToolbarSlot slot) {
        DailyUsageGraphActivity dailyUsageGraphActivity = this.activity;
        // Ordinal 0 maps to the toolbar's navigation button, ordinal 1 to the date container, and
        // any other ordinal to null.
        int ordinal = slot.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                return null;
            }
            return dailyUsageGraphActivity.dateSelectContainer;
        }
        return dailyUsageGraphActivity.toolbar.getNavButtonView();
    }

    @Override // oneui.floatingtoolbar.FloatingToolbarPositioner
    public final Rect getInsetRect(ToolbarSlot slot) {
        // Ordinal 1 gets the padding on both the left and right sides, ordinal 2 gets an empty
        // Rect, and the rest use the parent's insets. For example, a padding of 24 yields Rect(24,
        // 0, 24, 0).
        int dimensionPixelSize = this.activity.getResources().getDimensionPixelSize(R.dimen.floating_appbar_custom_layout_padding_start);
        int ordinal = slot.ordinal();
        if (ordinal != 1) {
            if (ordinal != 2) {
                return super.getInsetRect(slot);
            }
            return new Rect();
        }
        return new Rect(dimensionPixelSize, 0, dimensionPixelSize, 0);
    }

    @Override
    public final void onReset() {
        int defaultIndex = DailyUsageGraphActivity.DEFAULT_INDEX;
        DailyUsageGraphActivity dailyUsageGraphActivity = this.activity;
        // Running date animations are cancelled before the lock is cleared and the date-text
        // animation is started with true.
        dailyUsageGraphActivity.cancelDateViewAnimations();
        dailyUsageGraphActivity.isDateViewLocked = false;
        dailyUsageGraphActivity.animateDateText(true);
    }
}
