/*
 * Identical curve to SineEaseInOut, with control points (0.33, 0) and (0.67, 1), built once and
 * reused for every call.
 */
package com.samsung.android.sm.visualeffect.interpolator;

import android.view.animation.Interpolator;

public class SineInOut33 implements Interpolator {

    Interpolator cubic;

    public SineInOut33() {
        cubic = CubicUtil.toInterpolator(new float[]{0.33f, 0f, 0.67f, 1f});
    }

    @Override
    public float getInterpolation(float input) {
        return cubic.getInterpolation(input);
    }
}
