package app.animation;

import android.animation.TimeInterpolator;

/**
 * The timing of one animated property: start delay, duration, interpolator and repeat. Two timings
 * are equal when all five agree, so MotionSpec can compare its timings.
 */
public final class MotionTiming {
    public long delay;
    public long duration;
    public TimeInterpolator interpolator;
    public int repeatCount;
    public int repeatMode;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MotionTiming)) return false;
        MotionTiming that = (MotionTiming) other;
        if (delay != that.delay || duration != that.duration) return false;
        if (repeatCount != that.repeatCount || repeatMode != that.repeatMode) return false;
        return interpolator == null ? that.interpolator == null : that.interpolator != null && interpolator.getClass() == that.interpolator.getClass();
    }

    @Override
    public int hashCode() {
        int result = (int) (delay ^ (delay >>> 32));
        result = 31 * result + (int) (duration ^ (duration >>> 32));
        result = 31 * result + (interpolator == null ? 0 : interpolator.getClass().hashCode());
        result = 31 * result + repeatCount;
        result = 31 * result + repeatMode;
        return result;
    }
}
