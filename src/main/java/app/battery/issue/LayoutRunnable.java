/*
 * Runs one of several UI tasks on the battery issue fragment, chosen by the action given at
 * construction. Action 0 resizes the view pager to the measured height of its current page,
 * animating the change when it can. Action 1 cancels the notification for the current page index,
 * clamped to the page range. Every other action refreshes the fragment's buttons.
 */
package app.battery.issue;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.sm.common.visualeffect.interpolator.Custom40;

import app.ui.AnimationUpdateDispatcher;
import app.analytics.util.AppUtils;

public final class LayoutRunnable implements Runnable {
    public final int action;
    public final BatteryIssueFragment host;

    public LayoutRunnable(BatteryIssueFragment host, int i) {
        this.action = i;
        this.host = host;
    }

    @Override
    public final void run() {
        int i = this.action;
        BatteryIssueFragment fragment = this.host;
        switch (i) {
            case 0:
                // resize the pager to the measured height of the current page
                int currentItem = fragment.viewPager.getCurrentItem();
                // The pager's first child is expected to be its inner RecyclerView. Any other
                // child, or no holder for the current item, makes action 0 do nothing.
                View childView = fragment.viewPager.getChildAt(0);
                if (childView instanceof RecyclerView) {
                    RecyclerView recyclerView = (RecyclerView) childView;
                    RecyclerView.ViewHolder viewHolder = recyclerView.R(currentItem);
                    if (viewHolder != null) {
                        View itemView = viewHolder.itemView;
                        // The width is measured exactly and the height unspecified, so the page
                        // reports its natural content height.
                        itemView.measure(
                                View.MeasureSpec.makeMeasureSpec(fragment.viewPager.getWidth(), View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        );
                        int measure = itemView.getMeasuredHeight();
                        // A zero measured height, or one equal to the current height, leaves the
                        // pager unchanged.
                        if (measure > 0) {
                            int currentHeight = fragment.viewPager.getHeight();
                            if (currentHeight != measure) {
                                ValueAnimator animator = fragment.animator;
                                // Any running height animation is cancelled first, so two
                                // animators never update the height at once.
                                if (animator != null) {
                                    animator.cancel();
                                    fragment.animator = null;
                                }
                                // The resize is animated only when the pager already has a height
                                // and animations are enabled, for example 600 to 900 over 400 ms.
                                // On a first layout with height 0, the height is set at once.
                                if (currentHeight > 0 && AppUtils.isAnimationEnabled(fragment.context)) {
                                    fragment.animator = ValueAnimator.ofInt(currentHeight, measure);
                                    fragment.animator.addUpdateListener(new AnimationUpdateDispatcher(11, fragment));
                                    fragment.animator.setInterpolator(BatteryIssueFragment.interpolator);
                                    fragment.animator.setDuration(400L);
                                    fragment.animator.start();
                                } else {
                                    ViewGroup.LayoutParams params = fragment.viewPager.getLayoutParams();
                                    params.height = measure;
                                    fragment.viewPager.setLayoutParams(params);
                                }
                            }
                        }
                    }
                }
                break;
            case 1:
                int pageCount = fragment.adapter.pageTypes.size();
                if (pageCount > 0) {
                    // The index is clamped into [0, pageCount - 1]. With 2 pages, currentItem 5
                    // gives 1 and a negative index gives 0.
                    int pageIndex = Math.min(fragment.viewPager.getCurrentItem(), pageCount - 1);
                    int targetPage = Math.max(0, pageIndex);
                    fragment.cancelNotification(targetPage);
                }
                break;
            // Case 2 and the default branch both just refresh the buttons.
            case 2:
                Custom40 customInterpolator = BatteryIssueFragment.interpolator;
                fragment.updateButtons();
                break;
            default:
                Custom40 interpolator = BatteryIssueFragment.interpolator;
                fragment.updateButtons();
                break;
        }
    }
}
