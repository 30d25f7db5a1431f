/*
 * Uses the same curve as SineEaseIn, control points (0.33, 0) and (0.83, 0.83), so both give
 * identical output.
 */
package com.samsung.android.sm.visualeffect.interpolator;

import android.view.animation.Interpolator;

public class SineIn33 implements Interpolator {

    Interpolator cubic;

    public SineIn33() {
        cubic = CubicUtil.toInterpolator(new float[]{0.33f, 0f, 0.83f, 0.83f});
    }

    @Override
    public float getInterpolation(float input) {
        return cubic.getInterpolation(input);
    }
}
