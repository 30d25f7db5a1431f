/*
 * Maps animation progress onto a cubic Bezier whose control points are (0.17, 0.17) and (0.67, 1),
 * built once per instance.
 */
package com.samsung.android.sm.visualeffect.interpolator;

import android.view.animation.Interpolator;

public class SineEaseOut implements Interpolator {

    Interpolator cubic;

    public SineEaseOut() {
        cubic = CubicUtil.toInterpolator(new float[]{0.17f, 0.17f, 0.67f, 1f});
    }

    @Override
    public float getInterpolation(float input) {
        return cubic.getInterpolation(input);
    }
}
