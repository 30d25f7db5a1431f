package app.util;

import android.util.Log;

/**
 * Finishes a log line that the caller has started: appends the value and writes the line under
 * the given tag.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static void appendAndLog(StringBuilder sb, int value, String tag) {
        sb.append(value);
        Log.i(tag, sb.toString());
    }
}
