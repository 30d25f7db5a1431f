package text;

/** Builder helpers for toString and label text. */
public final class StringUtils {
    private StringUtils() {
    }

    /** Appends the value and the closing character, and returns the finished string. */
    public static String finishWith(StringBuilder builder, int value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /** The key followed by the value. */
    public static String formatKeyValue(String key, int value) {
        return key + value;
    }

    /** A builder holding the five parts in order, for the caller to go on appending. */
    public static StringBuilder buildPrefix(String first, String second, String third, String fourth, String fifth) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        builder.append(fifth);
        return builder;
    }

    /** The text followed by the number. */
    public static String concat(String text, int value) {
        return text + value;
    }

    /** The text followed by the number. */
    public static String concat(String text, long value) {
        return text + value;
    }

    /** Appends the value and the end text, and returns the finished string. */
    public static String concat(StringBuilder builder, String value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /** A builder holding the first three parts, the value and the fourth part, in this order. */
    public static StringBuilder newBuilder(int value, String first, String second, String third, String fourth) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        builder.append(third);
        builder.append(value);
        builder.append(fourth);
        return builder;
    }

    /** Appends value to the builder and logs the text under tag. */
    public static void logWithValue(StringBuilder builder, int value, String tag) {
        builder.append(value);
        android.util.Log.d(tag, builder.toString());
    }

    /** Appends the flag to the builder and logs the text under tag. */
    public static void appendFlagAndLog(StringBuilder builder, boolean flag, String tag) {
        builder.append(flag);
        android.util.Log.i(tag, builder.toString());
    }

    /** The three parts joined in order. */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
