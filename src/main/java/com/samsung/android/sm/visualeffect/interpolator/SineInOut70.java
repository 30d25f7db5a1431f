/*
 * Eases through a cubic Bezier whose control points are (0.33, 0) and (0.3, 1), created once per
 * instance and reused.
 */
package com.samsung.android.sm.visualeffect.interpolator;

import android.view.animation.Interpolator;

public class SineInOut70 implements Interpolator {

    Interpolator cubic;

    public SineInOut70() {
        cubic = CubicUtil.toInterpolator(new float[]{0.33f, 0f, 0.3f, 1f});
    }

    @Override
    public float getInterpolation(float input) {
        return cubic.getInterpolation(input);
    }
}
