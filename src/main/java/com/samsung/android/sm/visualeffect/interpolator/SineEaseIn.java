/*
 * Eases progress through a cubic Bezier with control points (0.33, 0) and (0.83, 0.83), built once
 * per instance and reused.
 */
package com.samsung.android.sm.visualeffect.interpolator;

import android.view.animation.Interpolator;

public class SineEaseIn implements Interpolator {

    Interpolator cubic;

    public SineEaseIn() {
        cubic = CubicUtil.toInterpolator(new float[]{0.33f, 0f, 0.83f, 0.83f});
    }

    @Override
    public float getInterpolation(float input) {
        return cubic.getInterpolation(input);
    }
}
