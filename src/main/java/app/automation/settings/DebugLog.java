package app.automation.settings;

import com.samsung.android.util.SemLog;

/**
 * Debug-level log of a message and its value under a tag.
 */
public final class DebugLog {
    private DebugLog() {
    }

    public static void log(String message, Object value, String tag) {
        SemLog.d(tag, message + value);
    }
}
