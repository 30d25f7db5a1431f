// Stand-in for Lottie LottieValueAnimator: runs progress from 0 to 1 over the composition's
// duration.
package com.airbnb.lottie.utils;

import android.animation.ValueAnimator;

public class LottieValueAnimator extends ValueAnimator {
    public LottieValueAnimator() {
        setFloatValues(0f, 1f);
        setDuration(1000);
    }

    /** Current progress, 0 to 1. */
    public float a() {
        Object v = getAnimatedValue();
        return v instanceof Float ? (Float) v : 0f;
    }

    public void setProgress(float progress) {
        setCurrentFraction(Math.max(0f, Math.min(1f, progress)));
    }
}
