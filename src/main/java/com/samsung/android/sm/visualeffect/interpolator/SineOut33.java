/*
 * Uses the same curve as SineEaseOut, control points (0.17, 0.17) and (0.67, 1), so both give
 * identical output.
 */
package com.samsung.android.sm.visualeffect.interpolator;

import android.view.animation.Interpolator;

public class SineOut33 implements Interpolator {

    Interpolator cubic;

    public SineOut33() {
        cubic = CubicUtil.toInterpolator(new float[]{0.17f, 0.17f, 0.67f, 1f});
    }

    @Override
    public float getInterpolation(float input) {
        return cubic.getInterpolation(input);
    }
}
