/*
 * Turns a four-element array, read as the Bézier control points x1, y1, x2, y2, into an
 * interpolator; an array with fewer than four elements throws.
 */
package com.samsung.android.sm.common.visualeffect.interpolator;

import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

public class CubicUtil {
    public static Interpolator toInterpolator(float[] controlPoints) {
        return PathInterpolatorCompat.create(controlPoints[0], controlPoints[1], controlPoints[2], controlPoints[3]);
    }
}
