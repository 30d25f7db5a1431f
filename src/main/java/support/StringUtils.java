package support;

/** Small shared helpers. */
public final class StringUtils {
    private StringUtils() {
    }

    /** Linear interpolation: start + (end - from) * fraction. */
    public static float interpolate(float end, float from, float fraction, float start) {
        return (end - from) * fraction + start;
    }
}
