package com.samsung.android.sm.ui.security;

import com.samsung.android.sm.visualeffect.circle.BounceAnimation;

/** Starts the circle's bounce. */
class BounceStartRunnable implements Runnable {
    private final SecurityCleanAnimActivity activity;
    private final BounceAnimation animator;

    BounceStartRunnable(SecurityCleanAnimActivity activity, BounceAnimation animator) {
        this.activity = activity;
        this.animator = animator;
    }

    @Override
    public void run() {
        animator.startAnimation();
    }
}
