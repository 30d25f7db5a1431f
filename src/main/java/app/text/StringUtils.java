package app.text;

/**
 * Joins strings through the given builder, or starts a builder around a number.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static String join(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    /** A builder holding first, the value and second, to append more to. */
    public static StringBuilder builderOf(int value, String first, String second) {
        StringBuilder sb = new StringBuilder(first);
        sb.append(value);
        sb.append(second);
        return sb;
    }
}
