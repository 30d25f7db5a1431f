/*
 * Builds a cubic Bezier path interpolator from a float array read in order as x1, y1, x2, y2.
 */
package com.samsung.android.sm.visualeffect.interpolator;

import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

public class CubicUtil {

    public static Interpolator toInterpolator(float[] data) {
        return PathInterpolatorCompat.create(data[0], data[1], data[2], data[3]);
    }
}
