package com.samsung.android.sm.ui.security;

import com.samsung.android.sm.visualeffect.circle.BounceAnimation;
import com.samsung.android.sm.visualeffect.circle.BounceAnimationListener;

/** When the circle has bounced up, the check mark fades in while it comes down. */
class BounceListener implements BounceAnimationListener {
    private final SecurityCleanAnimActivity activity;
    private final BounceAnimation animator;

    BounceListener(SecurityCleanAnimActivity activity, BounceAnimation animator) {
        this.activity = activity;
        this.animator = animator;
    }

    @Override
    public void onBounceUpEnd() {
        activity.startCheckBoxAnimation(animator.getBounceDownDuration());
    }

    @Override
    public void onBounceFinished() {
        animator.setBounceListener(null);
    }
}
