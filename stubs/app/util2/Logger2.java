// Stand-in for AndroidX WorkManager Logger as called under the name Logger2: one shared logger that writes to
// logcat, and the "WM-" tag prefix, cut so the tag stays within 23 characters.
package app.util2;

import android.util.Log;

public final class Logger2 {
    private static final Logger2 INSTANCE = new Logger2();

    private Logger2() {
    }

    public static Logger2 get() {
        return INSTANCE;
    }

    public static String tagWithPrefix(String tag) {
        StringBuilder sb = new StringBuilder(23);
        sb.append("WM-");
        sb.append(tag.length() >= 20 ? tag.substring(0, 20) : tag);
        return sb.toString();
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
