package interpolation;

import android.view.animation.Interpolator;

/**
 * An easing curve given by the two inner control points (x1, y1, x2, y2) of a cubic Bezier curve
 * from (0, 0) to (1, 1). Without values it follows the standard curve.
 */
public class CubicBezierInterpolator implements Interpolator {
    public static final float[] STANDARD_VALUES = {0.2f, 0.0f, 0.0f, 1.0f};
    public static final float[] EMPHASIZED_VALUES = {0.05f, 0.7f, 0.1f, 1.0f};
    public static final float[] STANDARD_DECELERATE_VALUES = {0.0f, 0.0f, 0.0f, 1.0f};

    private final float x1;
    private final float y1;
    private final float x2;
    private final float y2;

    public CubicBezierInterpolator() {
        this(STANDARD_VALUES);
    }

    public CubicBezierInterpolator(float[] values) {
        this.x1 = values[0];
        this.y1 = values[1];
        this.x2 = values[2];
        this.y2 = values[3];
    }

    private static float bezier(float t, float p1, float p2) {
        float u = 1.0f - t;
        return 3.0f * u * u * t * p1 + 3.0f * u * t * t * p2 + t * t * t;
    }

    @Override
    public float getInterpolation(float input) {
        if (input <= 0.0f) {
            return 0.0f;
        }
        if (input >= 1.0f) {
            return 1.0f;
        }
        // Finds the curve parameter whose x is the input by bisection, then answers its y.
        float low = 0.0f;
        float high = 1.0f;
        float t = input;
        for (int i = 0; i < 32; i++) {
            t = (low + high) / 2.0f;
            if (bezier(t, x1, x2) < input) {
                low = t;
            } else {
                high = t;
            }
        }
        return bezier(t, y1, y2);
    }
}
