/*
 * Eases animation time along the cubic Bézier curve with control points (0.6, 0) and (0.83, 0.83),
 * built once per instance through CubicUtil.
 */
package com.samsung.android.sm.common.visualeffect.interpolator;

import android.view.animation.Interpolator;

public class SineIn60 implements Interpolator {
    Interpolator cubic = CubicUtil.toInterpolator(new float[]{0.6f, 0.0f, 0.83f, 0.83f });

    @Override
    public float getInterpolation(float input) {
        return cubic.getInterpolation(input);
    }
}
