/*
 * Cubic Bezier easing with control points (0.5, 0) and (0.83, 0.83); input 0 maps to 0 and input 1
 * maps to 1.
 */
package com.samsung.android.sm.visualeffect.interpolator;

import android.view.animation.Interpolator;

public class SineIn50 implements Interpolator {

    Interpolator cubic;

    public SineIn50() {
        cubic = CubicUtil.toInterpolator(new float[]{0.5f, 0.f, 0.83f, 0.83f});
    }

    @Override
    public float getInterpolation(float input) {
        return cubic.getInterpolation(input);
    }
}
