/*
 * Logging helpers that put a fixed library label before the tag. Errors add an [E] marker and a
 * trailing space; info messages that are null are dropped.
 */
package scpm;

import android.os.Build;
import android.util.Log;

import java.util.Locale;

public abstract class ScpmLog {

    /**
     * True only when Build.TYPE is exactly "eng".
     */
    public static final boolean isEngBuild = "eng".equals(Build.TYPE);

    public static void logError(String tag, String message) {
        Locale locale = Locale.US;
        Log.e("[SCPMLIB_1.0.0][E]" + tag, message + " ");
    }

    public static void logInfo(String tag, String message) {
        if (message != null) {
            Log.i("[SCPMLIB_1.0.0]" + tag, message);
        }
    }
}
