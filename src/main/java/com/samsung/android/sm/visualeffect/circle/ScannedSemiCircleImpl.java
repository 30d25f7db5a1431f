/*
 * The semicircle scanned strategy. The appear animator matches the full-circle one, 0 to 360 over
 * one second, while the disappear animator runs 0 to 180 starting from angle 0.
 */
package com.samsung.android.sm.visualeffect.circle;

import android.animation.ValueAnimator;
import android.view.animation.PathInterpolator;

class ScannedSemiCircleImpl implements Scanned {
    /**
     * The disappear animator runs for 400 ms, shorter than the one-second appear animator.
     */
    private static final long SCAN_DISAPPEAR_DURATION = 400L;

    @Override
    public float getDisappearStartAngle() {
        return 0;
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
        ValueAnimator disappearAnimator = ValueAnimator.ofFloat(0, 180);
        // Both control points lie on the line y = x, so the curve's x and y are equal for every t
        // and the motion is linear.
        disappearAnimator.setInterpolator(new PathInterpolator(0.17f, 0.17f, 0.83f, 0.83f));
        disappearAnimator.setDuration(SCAN_DISAPPEAR_DURATION);
        return disappearAnimator;
    }
}
