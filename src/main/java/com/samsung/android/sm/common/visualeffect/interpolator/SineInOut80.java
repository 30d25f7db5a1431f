/*
 * Eases animation time along the cubic Bézier curve with control points (0.33, 0) and (0.2, 1),
 * built once per instance through CubicUtil.
 */
package com.samsung.android.sm.common.visualeffect.interpolator;

import android.view.animation.Interpolator;

public class SineInOut80 implements Interpolator  {
    Interpolator cubic = CubicUtil.toInterpolator(new float[]{0.33f, 0.0f, 0.2f, 1.0f });

    @Override
    public float getInterpolation(float input) {
        return cubic.getInterpolation(input);
    }
}
