/*
 * Delegates to a cubic Bezier interpolator built from control points (0.6, 0) and (0.83, 0.83),
 * created once per instance.
 */
package com.samsung.android.sm.visualeffect.interpolator;

import android.view.animation.Interpolator;

public class SineIn60 implements Interpolator {

    Interpolator cubic;

    public SineIn60() {
        cubic = CubicUtil.toInterpolator(new float[]{0.6f, 0f, 0.83f, 0.83f});
    }

    @Override
    public float getInterpolation(float input) {
        return cubic.getInterpolation(input);
    }
}
