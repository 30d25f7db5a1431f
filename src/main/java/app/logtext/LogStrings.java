package app.logtext;

import app.format.FormatUtils;

/** Log lines built from a number between two texts, as the dashboard items log their state. */
public final class LogStrings {
    private LogStrings() {
    }

    /** prefix, value, suffix: (3, "a : ", ", b : ") gives "a : 3, b : ". */
    public static StringBuilder withValue(int value, String prefix, String suffix) {
        return FormatUtils.buildIntStrings(value, prefix, suffix);
    }

    /** Appends value to the line and logs it under tag. */
    public static void logWith(StringBuilder builder, int value, String tag) {
        FormatUtils.logIntMessage(builder, value, tag);
    }
}
