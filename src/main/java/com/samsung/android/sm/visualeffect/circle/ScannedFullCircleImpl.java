/*
 * The full-circle scanned strategy: a one-second 0-to-360 appear animator with a slow-start curve
 * and a disappear start of -90 degrees. It returns no disappear animator.
 */
package com.samsung.android.sm.visualeffect.circle;

import android.animation.ValueAnimator;
import android.view.animation.PathInterpolator;

class ScannedFullCircleImpl implements Scanned {

    @Override
    public float getDisappearStartAngle() {
        return -90f;
    }

    @Override
    public ValueAnimator getAppearAnimator() {
        ValueAnimator appearAnimator = ValueAnimator.ofFloat(0, 360);
        appearAnimator.setInterpolator(new PathInterpolator(0.90f, 0.00f, 0.83f, 0.93f));
        appearAnimator.setDuration(1000);
        return appearAnimator;
    }

    @Override
    public ValueAnimator getDisappearAnimator() {
        // The disappear animator is null here, unlike the semicircle version, which returns one.
        return null;
    }
}
