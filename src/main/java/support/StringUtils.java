package support;

/** Small shared helpers. */
public final class StringUtils {
    private StringUtils() {
    }

    /** Linear interpolation: start + (end - from) * fraction. */
    /** A new transaction of the fragment manager (the first manager is only checked for null). */
    public static androidx.fragment.app.BackStackRecord beginTransaction(androidx.fragment.app.FragmentManager checkedManager,
            androidx.fragment.app.FragmentManager fragmentManager) {
        return app.format.FormatUtils.createTransaction(checkedManager, fragmentManager);
    }

    public static float interpolate(float end, float from, float fraction, float start) {
        return (end - from) * fraction + start;
    }
}
