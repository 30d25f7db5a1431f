package app.animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import interpolation.CubicBezierInterpolator;
import support.StringUtils;

public abstract class MotionUtils {
    /**
     * These interpolators are single shared static instances used by every caller.
     */
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final CubicBezierInterpolator emphasizedInterpolator = new CubicBezierInterpolator(CubicBezierInterpolator.EMPHASIZED_VALUES);
    public static final CubicBezierInterpolator standardInterpolator = new CubicBezierInterpolator();
    public static final CubicBezierInterpolator standardDecelerateInterpolator = new CubicBezierInterpolator(CubicBezierInterpolator.STANDARD_DECELERATE_VALUES);
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * 선형 보간. t=0에서 결과는 from, t=1에서 결과는 to가 된다.
     */
    public static float lerp(float from, float to, float t) {
        return StringUtils.interpolate(to, from, t, from);
    }

    /**
     * x를 from부터 to로의 값으로 선형으로 보간한다. x는 fromMin부터 toMax로의 값으로부터 얻어진다.
     * x가 fromMin 이하일 때, from으로 고정된다. x가 toMax 이상일 때, to로 고정된다.
     */
    public static float lerpClamped(float from, float to, float fromMin, float toMax, float x) {
        // If fromMin equals toMax, every x hits one of these two returns, so the division below
        // never divides by zero.
        if (x <= fromMin) return from;
        if (x >= toMax) return to;
        // Example: fromMin 10, toMax 20 and x 15 give t = 0.5.
        return lerp(from, to, (x - fromMin) / (toMax - fromMin));
    }

    /** 정수의 선형 보간. t=0에서 결과는 from, t=1에서 결과는 to가 된다. */
    public static int lerpInt(float t, int from, int to) {
        // t is not clamped. Example: t 0.5, from 1, to 4 gives round(1.5) = 2, plus 1, so 3.
        return Math.round(t * (to - from)) + from;
    }

}
