// Stand-in for the WorkManager library's Logger (called here as app.work.Logger2): one shared
// instance that writes through android.util.Log at or above minimumLogLevel, and the "WM-" tag
// prefix that keeps tags within Log's 23-character limit.
package app.work;

import android.util.Log;

public class Logger2 {
    private static final int MAX_TAG_LENGTH = 23;
    private static final String TAG_PREFIX = "WM-";
    private static final Logger2 INSTANCE = new Logger2(Log.INFO);

    public final int minimumLogLevel;

    public Logger2(int minimumLogLevel) {
        this.minimumLogLevel = minimumLogLevel;
    }

    public static Logger2 get() {
        return INSTANCE;
    }

    public static Logger2 getInstance() {
        return INSTANCE;
    }

    public static String tagWithPrefix(String tag) {
        StringBuilder sb = new StringBuilder(MAX_TAG_LENGTH);
        sb.append(TAG_PREFIX);
        int room = MAX_TAG_LENGTH - TAG_PREFIX.length();
        sb.append(tag.length() >= room ? tag.substring(0, room) : tag);
        return sb.toString();
    }

    public void debug(String tag, String message) {
        if (minimumLogLevel <= Log.DEBUG) {
            Log.d(tag, message);
        }
    }

    public void log(String tag, String message) {
        debug(tag, message);
    }

    public void info(String tag, String message) {
        if (minimumLogLevel <= Log.INFO) {
            Log.i(tag, message);
        }
    }
}
