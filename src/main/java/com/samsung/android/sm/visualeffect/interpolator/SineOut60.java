/*
 * Forwards each input to a cubic Bezier with control points (0.17, 0.17) and (0.4, 1), created in
 * the constructor.
 */
package com.samsung.android.sm.visualeffect.interpolator;

import android.view.animation.Interpolator;

public class SineOut60 implements Interpolator {

    Interpolator cubic;

    public SineOut60() {
        cubic = CubicUtil.toInterpolator(new float[]{0.17f, 0.17f, 0.4f, 1f});
    }

    @Override
    public float getInterpolation(float input) {
        return cubic.getInterpolation(input);
    }
}
