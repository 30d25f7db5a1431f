package app.settings.advanced;

import com.samsung.android.util.SemLog;

public abstract class TextLogger {
    /**
     * Logs message followed by text, under the tag.
     */
    public static void logWithText(String message, String text, String tag) {
        SemLog.d(tag, message + text);
    }
}
