package text;

/** Builder helpers for debug log lines. */
public final class DebugInfoFormatter {
    private DebugInfoFormatter() {
    }

    /**
     * A builder holding prefix, first count, middle text, second count and end text in order, for
     * the caller to go on appending.
     */
    public static StringBuilder formatCounts(int first, int second, String prefix, String middle, String end) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(first);
        builder.append(middle);
        builder.append(second);
        builder.append(end);
        return builder;
    }

    /** Appends the four texts in order and returns the builder. */
    public static StringBuilder appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        return builder.append(first).append(second).append(third).append(fourth);
    }
}
