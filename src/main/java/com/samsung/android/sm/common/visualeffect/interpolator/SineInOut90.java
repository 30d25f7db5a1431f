/*
 * Eases time along the Bézier curve through (0.33, 0) and (0.1, 1), and one getInterpolation
 * serves as both an Android interpolator and a chart easing function.
 */
package com.samsung.android.sm.common.visualeffect.interpolator;

import android.view.animation.Interpolator;

import com.github.mikephil.charting.animation.Easing;

public class SineInOut90 implements Interpolator, Easing.EasingFunction {
    Interpolator cubic = CubicUtil.toInterpolator(new float[]{0.33f, 0.0f, 0.1f, 1.0f });

    @Override
    public float getInterpolation(float input) {
        return cubic.getInterpolation(input);
    }
}
