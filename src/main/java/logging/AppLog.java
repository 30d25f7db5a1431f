package logging;

import app.log.LogUtil;

import com.samsung.android.util.SemLog;

/**
 * Short log calls: a number after its prefix under the caller's tag ("count=" and 5 give
 * "count=5"), or a plain message under the app tag.
 */
public final class AppLog {
    private static final String TAG = "DC";

    private AppLog() {
    }

    public static void log(int value, String prefix, String tag) {
        LogUtil.logWithPrefix(value, prefix, tag);
    }

    public static void debug(int value, String prefix, String tag) {
        LogUtil.logWithPrefix(value, prefix, tag);
    }

    public static void logValue(int value, String prefix, String tag) {
        LogUtil.logWithPrefix(value, prefix, tag);
    }

    public static void logInt(int value, String prefix, String tag) {
        LogUtil.logWithPrefix(value, prefix, tag);
    }

    public static void logIntWithTag(int value, String prefix, String tag) {
        LogUtil.logWithPrefix(value, prefix, tag);
    }

    public static void info(String message) {
        SemLog.i(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        SemLog.e(TAG, String.valueOf(message));
    }
}
