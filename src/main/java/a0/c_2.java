package a0;

import app.format.FormatUtils;

/** Log lines ending in a flag, under the short name the dashboard's view models call. */
public final class c_2 {
    private c_2() {
    }

    /** Appends value to the line and logs it under tag. */
    public static void x(StringBuilder builder, boolean value, String tag) {
        FormatUtils.logBooleanMessage(builder, value, tag);
    }
}
