package com.samsung.android.sm.ui.visualeffect.check;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Hides the full check while the animation draws it, and marks it shown again once the animation
 * ends or is cancelled, so the next measure keeps the whole mark.
 */
final class CheckAnimatorListener extends AnimatorListenerAdapter {
    private final DoneView view;

    CheckAnimatorListener(DoneView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.checkVisible = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.checkVisible = true;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        view.checkVisible = true;
    }
}
