package app.automation.settings;

import com.samsung.android.util.SemLog;

/**
 * Debug-level log of a message followed by a flag's value, under a tag.
 */
public final class DebugLogUtil {
    private DebugLogUtil() {
    }

    public static void log(String message, String tag, boolean value) {
        SemLog.d(tag, message + value);
    }

    public static void logBoolean(String message, String tag, boolean value) {
        log(message, tag, value);
    }

    public static void logFlag(String message, String tag, boolean value) {
        log(message, tag, value);
    }

    public static void logWithFlag(String message, String tag, boolean value) {
        log(message, tag, value);
    }

    public static void logState(String message, String tag, boolean value) {
        log(message, tag, value);
    }
}
