/*
 * Animates CacheFragment's scrollView in two stages chosen by type. Type 0 reposts itself as type
 * 1 on the view's message queue. Type 1 animates scrollY from the current position over 400 ms
 * with deceleration, keeping the animator on the fragment so a newer scroll cancels one still
 * running.
 */
package app.cleanup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public final class ScrollRunnable implements Runnable {

    public final int type;

    public final int offset;

    public final CacheFragment fragment;

    public ScrollRunnable(CacheFragment cacheFragment, int offset, int type) {
        this.type = type;
        this.fragment = cacheFragment;
        this.offset = offset;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // Defer the scroll until the view has been laid out
                CacheFragment cacheFragment = this.fragment;
                View view = cacheFragment.scrollView;
                // If scrollView is null the scroll is dropped.
                if (view != null) {
                    view.post(new ScrollRunnable(cacheFragment, this.offset, 1));
                    return;
                }
                return;
            default:
                // Type 1 reads scrollView without a null check; only type 0 checks it before
                // posting.
                CacheFragment cacheFragment2 = this.fragment;
                int scrollY = cacheFragment2.scrollView.getScrollY();
                int target = this.offset;
                // A positive offset is relative: scrollY 120 with offset 300 animates to 420.
                if (target > 0) {
                    target += scrollY;
                } else {
                    // Without an offset, scroll to the end of the content
                    View childAt = cacheFragment2.scrollView.getChildAt(0);
                    if (childAt != null) {
                        target = childAt.getHeight();
                    } else {
                        // With no child the target equals scrollY, so the animation does not move.
                        target = scrollY;
                    }
                }
                Animator animator = cacheFragment2.scrollAnimator;
                if (animator != null && animator.isRunning()) {
                    cacheFragment2.scrollAnimator.cancel();
                }
                ObjectAnimator ofInt = ObjectAnimator.ofInt(cacheFragment2.scrollView, "scrollY", scrollY, target);
                cacheFragment2.scrollAnimator = ofInt;
                ofInt.setDuration(400L);
                cacheFragment2.scrollAnimator.setInterpolator(new DecelerateInterpolator());
                cacheFragment2.scrollAnimator.start();
                return;
        }
    }
}
