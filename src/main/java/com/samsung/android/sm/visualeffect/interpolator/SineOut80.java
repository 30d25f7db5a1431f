/*
 * Eases through a cubic Bezier whose control points are (0.17, 0.17) and (0.2, 1), built once and
 * reused.
 */
package com.samsung.android.sm.visualeffect.interpolator;

import android.view.animation.Interpolator;

public class SineOut80 implements Interpolator {

    Interpolator cubic;

    public SineOut80() {
        cubic = CubicUtil.toInterpolator(new float[]{0.17f, 0.17f, 0.2f, 1f});
    }

    @Override
    public float getInterpolation(float input) {
        return cubic.getInterpolation(input);
    }
}
