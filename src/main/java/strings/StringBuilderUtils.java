package strings;

/** Starts log messages that interleave texts and numbers. */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    /** prefix, first, separator, second, suffix: ("p=", 1, ",", 2, " h") gives "p=1,2 h". */
    public static StringBuilder newBuilder(int first, int second, String prefix, String separator, String suffix) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).append(suffix);
    }
}
