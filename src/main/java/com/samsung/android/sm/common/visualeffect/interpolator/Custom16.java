/*
 * Eases animation time along the cubic Bézier curve with control points (0.16, 0) and (0, 1),
 * passing every call to one PathInterpolator built per instance.
 */
package com.samsung.android.sm.common.visualeffect.interpolator;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public class Custom16 implements Interpolator {

    private final Interpolator interpolator = new PathInterpolator(0.16f, 0.0f, 0.0f, 1.0f);

    @Override
    public float getInterpolation(float input) {
        return interpolator.getInterpolation(input);
    }
}
