/*
 * Cubic Bezier interpolator with control points (0.8, 0) and (0.83, 0.83); each call forwards its
 * input to the stored curve.
 */
package com.samsung.android.sm.visualeffect.interpolator;

import android.view.animation.Interpolator;

public class SineIn80 implements Interpolator {

    Interpolator cubic;

    public SineIn80() {
        cubic = CubicUtil.toInterpolator(new float[]{0.8f, 0f, 0.83f, 0.83f});
    }

    @Override
    public float getInterpolation(float input) {
        return cubic.getInterpolation(input);
    }
}
