package effect;

import android.animation.ValueAnimator;
import android.graphics.PointF;

/**
 * A press effect that follows a touch on its view: the point it is drawn from (in 0..1 of the view) moves between the
 * rest point and the touch, and its value animates between its rest value and the pressed value of its config.
 */
public class CurveEditor {
    /** Where the effect rests while untouched: the centre of the view. */
    public static final PointF restPoint = new PointF(0.5f, 0.5f);

    public final Config config;
    public final float restValue;
    /** The last point the touch was taken at. */
    public PointF touchPoint = restPoint;
    /** The point the effect is drawn from. */
    public PointF point = restPoint;
    /** The effect's current value. */
    public float value;
    private ValueAnimator animator;

    public CurveEditor(Config config, float restValue) {
        this.config = config;
        this.restValue = restValue;
        this.value = restValue;
    }

    /** Moves the effect's point from one point to the other. */
    public void movePoint(PointF from, PointF to) {
        this.point = to;
    }

    /** Animates the effect's value from one value to the other, in place of any running animation. */
    public void animateValue(float from, float to) {
        if (this.animator != null) {
            this.animator.cancel();
        }
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
        valueAnimator.addUpdateListener(animation -> this.value = (float) animation.getAnimatedValue());
        this.animator = valueAnimator;
        valueAnimator.start();
    }

    /** How the effect looks while pressed. */
    public static class Config {
        public final float pressedValue;

        public Config(float pressedValue) {
            this.pressedValue = pressedValue;
        }
    }
}
