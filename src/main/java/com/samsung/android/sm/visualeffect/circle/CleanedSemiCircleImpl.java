/*
 * Cleaned-status visuals for a half ring. The animator timings match the full-circle variant, but
 * the sweep spans 0 to 180 and the appear angle is -180. Each getter returns a new animator, so no
 * animator state is shared between callers.
 */
package com.samsung.android.sm.visualeffect.circle;

import android.animation.ValueAnimator;
import android.view.animation.PathInterpolator;

import com.samsung.android.sm.visualeffect.interpolator.SineInOut80;
import com.samsung.android.sm.visualeffect.interpolator.SineInOut90;

public class CleanedSemiCircleImpl implements Cleaned {
    @Override
    public ValueAnimator getAngleAnimator() {
        // The end value comes from getAngleRange, so the sweep ends at 180.
        ValueAnimator animator = ValueAnimator.ofFloat(0, getAngleRange());
        animator.setInterpolator(new SineInOut90());
        animator.setDuration(1650L);

        return animator;
    }

    @Override
    public ValueAnimator getAppearAnimator() {
        // The appear and disappear ranges mirror each other, so disappearing after appearing
        // returns the value to 0.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 0.03f);
        animator.setInterpolator(new PathInterpolator(0.8f, 0.0f, 0.1f, 1));
        animator.setDuration(450L);

        return animator;
    }

    @Override
    public ValueAnimator getDisappearAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(0.03f, 0);
        animator.setInterpolator(new SineInOut80());
        animator.setDuration(1250L);

        return animator;
    }

    @Override
    public float getAppearDefaultAngle() {
        return -180;
    }

    @Override
    public int getTailPadding() {
        return 50;
    }

    @Override
    public int getAngleRange() {
        return 180;
    }

}
