package com.samsung.android.sm.ui.ram;

import com.samsung.android.sm.visualeffect.circle.BounceAnimation;
import com.samsung.android.sm.visualeffect.circle.BounceAnimationListener;

/** When the circle's finishing bounce is over, the description shows how much was cleared. */
class CircleEndListener implements BounceAnimationListener {
    private final RamCleanAnimActivity activity;
    private final BounceAnimation animator;

    CircleEndListener(RamCleanAnimActivity activity, BounceAnimation animator) {
        this.activity = activity;
        this.animator = animator;
    }

    @Override
    public void onBounceUpEnd() {
    }

    @Override
    public void onBounceFinished() {
        animator.setBounceListener(null);
        activity.descText.clearAnimation();
        activity.showClearedSummary();
    }
}
