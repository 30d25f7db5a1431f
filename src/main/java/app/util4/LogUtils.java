/*
 * Writes error logs with the tag prefixed by "[E]" and a space appended to the message; logLevel
 * is always 0.
 */
package app.util4;

import android.os.Build;
import android.util.Log;

import java.util.Locale;

public abstract class LogUtils {
    public static final int logLevel;

    static {
        logLevel = 0;
        "eng".equals(Build.TYPE);
    }

    public static void logError(String str, String str2) {
        Locale locale = Locale.US;
        String message = str2 + " ";
        Log.e("[E]" + str, message);
    }
}
