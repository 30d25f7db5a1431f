// Stand-in for Kotlin compiler-generated helpers (as helpers.Helpers): message building and linear interpolation.
package helpers;

public final class Helpers {
    private Helpers() {
    }

    /** {@code prefix + value + suffix}. */
    public static String formatWithValue(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** A builder holding {@code prefix + value + suffix}, for more to be appended. */
    public static StringBuilder builderWithValue(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /** {@code (end - start) * fraction + base}: with base equal to start, the point at fraction from start to end. */
    public static float lerp(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }
}
