package arrays;

/** String building helpers for log lines. */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** A builder that already holds first followed by second, for the caller to append to. */
    public static StringBuilder startBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
