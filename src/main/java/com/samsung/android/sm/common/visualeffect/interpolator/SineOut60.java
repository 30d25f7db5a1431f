/*
 * Eases animation time along the cubic Bézier curve with control points (0.17, 0.17) and (0.4, 1),
 * built once per instance through CubicUtil.
 */
package com.samsung.android.sm.common.visualeffect.interpolator;

import android.view.animation.Interpolator;

public class SineOut60 implements Interpolator {
    Interpolator cubic = CubicUtil.toInterpolator(new float[]{0.17f, 0.17f, 0.4f, 1.0f });

    @Override
    public float getInterpolation(float input) {
        return cubic.getInterpolation(input);
    }
}
