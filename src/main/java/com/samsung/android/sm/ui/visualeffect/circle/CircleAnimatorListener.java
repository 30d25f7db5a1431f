package com.samsung.android.sm.ui.visualeffect.circle;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Listens to one ripple round of a CircleContainer: when the round ends (not cancelled) it leaves
 * the shared animator set and reports the round's end through the container's handler.
 */
class CircleAnimatorListener extends AnimatorListenerAdapter {
    private final CircleContainer container;
    private boolean cancelled;

    CircleAnimatorListener(CircleContainer container) {
        this.container = container;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animation.removeListener(this);
        if (!cancelled) {
            container.handler.sendEmptyMessage(ProgressRingView.MSG_ROUND_END);
        }
    }
}
