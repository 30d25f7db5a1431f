/*
 * Runs one of three deferred jobs on a BatteryIssueFragment, chosen by taskType: 0 fits the
 * pager's height to its current page, 1 cancels the notification for the current page, and any
 * other value refreshes the buttons. The height job reads and replaces the fragment's shared
 * animator, cancelling any running one before it starts another or sets the height directly.
 */
package app.battery.issue;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.sm.common.visualeffect.interpolator.Custom40;

import app.ui.AnimationUpdateDispatcher;
import app.util.SmUtils;

public final class PagerHeightTask implements Runnable {

    public final int taskType;
    public final BatteryIssueFragment fragment;

    public PagerHeightTask(BatteryIssueFragment batteryIssueFragment, int taskType) {
        this.taskType = taskType;
        this.fragment = batteryIssueFragment;
    }

    @Override
    public final void run() {
        int i = this.taskType;
        BatteryIssueFragment batteryIssueFragment = this.fragment;
        switch (i) {
            case 0:
                // Resize the pager to the measured height of the current page
                int currentItem = batteryIssueFragment.viewPager.getCurrentItem();
                // Work continues only when the pager's first child is a RecyclerView that yields a
                // non-null holder for the current item; otherwise the run ends without changing
                // anything.
                View childAt = batteryIssueFragment.viewPager.getChildAt(0);
                if (childAt instanceof RecyclerView) {
                    RecyclerView.ViewHolder viewHolder = ((RecyclerView) childAt).R(currentItem);
                    if (viewHolder != null) {
                        // Measuring with the exact pager width and an unspecified height gives the
                        // page's natural height at that width.
                        viewHolder.itemView.measure(View.MeasureSpec.makeMeasureSpec(batteryIssueFragment.viewPager.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        int measuredHeight = viewHolder.itemView.getMeasuredHeight();
                        // A height of zero, or one equal to the pager's current height, leaves the
                        // layout untouched.
                        if (measuredHeight > 0) {
                            int height = batteryIssueFragment.viewPager.getHeight();
                            if (height != measuredHeight) {
                                ValueAnimator valueAnimator = batteryIssueFragment.animator;
                                if (valueAnimator != null) {
                                    valueAnimator.cancel();
                                    batteryIssueFragment.animator = null;
                                }
                                // A current height of 0 or less gives nothing to animate from, so
                                // the new height is applied at once; the same happens when SmUtils
                                // reports animations disabled.
                                if (height <= 0 || !SmUtils.isAnimationEnabled(batteryIssueFragment.context)) {
                                    ViewGroup.LayoutParams layoutParams = batteryIssueFragment.viewPager.getLayoutParams();
                                    layoutParams.height = measuredHeight;
                                    batteryIssueFragment.viewPager.setLayoutParams(layoutParams);
                                    return;
                                }
                                // For example, a pager at 300 px showing a page that measures 500
                                // px animates from 300 to 500 over 400 ms. The animator is stored
                                // on the fragment so that the next run can cancel it.
                                ValueAnimator ofInt = ValueAnimator.ofInt(height, measuredHeight);
                                batteryIssueFragment.animator = ofInt;
                                ofInt.addUpdateListener(new AnimationUpdateDispatcher(11, batteryIssueFragment));
                                batteryIssueFragment.animator.setInterpolator(BatteryIssueFragment.interpolator);
                                batteryIssueFragment.animator.setDuration(400);
                                batteryIssueFragment.animator.start();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                int size = batteryIssueFragment.adapter.pageTypes.size();
                if (size > 0) {
                    // Clamps the current item into 0..size-1: with 3 pages, item 5 becomes 2 and
                    // item -1 becomes 0.
                    batteryIssueFragment.cancelNotification(Math.max(0, Math.min(batteryIssueFragment.viewPager.getCurrentItem(), size - 1)));
                    return;
                }
                return;
            default:
                Custom40 custom40 = BatteryIssueFragment.interpolator;
                batteryIssueFragment.updateButtons();
                return;
        }
    }
}
