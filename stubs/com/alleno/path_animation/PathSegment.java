// Stand-in for the path animation library's segment: one path of the drawing with its animator,
// timing, draw style and current progress (0 = hidden, 1 = fully drawn).
package com.alleno.path_animation;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public class PathSegment {
    public int index;
    public Path path;
    public float length;
    public boolean enabled;
    public float progress;
    public ValueAnimator animator;

    public TimeInterpolator interpolator;
    public long duration = 1000;
    public long startDelay;
    public int drawMode;
    public float offset;
    public int repeatMode;
    public int repeatCount;

    public float strokeWidth = 1f;
    public int color = Color.BLACK;
    public Paint.Cap strokeCap = Paint.Cap.ROUND;
}
