package app.text;

/**
 * Joins strings through the given builder.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static String join(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }
}
