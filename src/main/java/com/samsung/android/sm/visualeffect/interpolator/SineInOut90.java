/*
 * Cubic Bezier easing with control points (0.33, 0) and (0.1, 1); its single getInterpolation
 * serves both Android animations and the chart library's EasingFunction.
 */
package com.samsung.android.sm.visualeffect.interpolator;

import android.view.animation.Interpolator;

import com.github.mikephil.charting.animation.Easing;

public class SineInOut90 implements Interpolator, Easing.EasingFunction {

    Interpolator cubic;

    public SineInOut90() {
        cubic = CubicUtil.toInterpolator(new float[]{0.33f, 0f, 0.1f, 1f});
    }

    @Override
    public float getInterpolation(float input) {
        return cubic.getInterpolation(input);
    }
}
