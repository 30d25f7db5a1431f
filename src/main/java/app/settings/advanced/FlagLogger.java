package app.settings.advanced;

import com.samsung.android.util.SemLog;

public abstract class FlagLogger {
    /**
     * Logs message followed by the flag's value, under the tag.
     */
    public static void logWithFlag(String message, String tag, boolean flag) {
        SemLog.d(tag, message + flag);
    }
}
