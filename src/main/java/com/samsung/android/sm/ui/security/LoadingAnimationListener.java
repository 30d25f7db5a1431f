package com.samsung.android.sm.ui.security;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** The scan's loading animation loops while the scan runs and stops at its end once it is over. */
class LoadingAnimationListener extends AnimatorListenerAdapter {
    private final SecurityCleanAnimActivity activity;

    LoadingAnimationListener(SecurityCleanAnimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        if (!activity.scanning) {
            animation.end();
        }
    }
}
