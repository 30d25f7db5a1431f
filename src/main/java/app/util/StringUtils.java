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

    /**
     * Appends the name of an auto-fix view state (1 NONE, 2 AUTO_CLEANING, 3
     * AUTO_CLEANING_FINISHED, any other "null") and writes the line under the given tag.
     */
    public static void appendStatusAndLog(StringBuilder sb, int status, String tag) {
        String name;
        switch (status) {
            case 1:
                name = "NONE";
                break;
            case 2:
                name = "AUTO_CLEANING";
                break;
            case 3:
                name = "AUTO_CLEANING_FINISHED";
                break;
            default:
                name = "null";
                break;
        }
        sb.append(name);
        Log.i(tag, sb.toString());
    }
}
