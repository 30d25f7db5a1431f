package scpm;

import android.os.Build;
import android.util.Log;

import java.util.Locale;

public abstract class ScpmLog {

    public static final boolean isEngBuild = "eng".equals(Build.TYPE);

    public static void logError(String str, String str2) {
        Locale locale = Locale.US;
        // Error tags carry an extra "[E]" marker, and every message gets a trailing space.
        Log.e("[SCPMLIB_1.0.0][E]" + str, str2 + " ");
    }

    public static void logInfo(String str, String str2) {
        // Null messages are dropped and not logged.
        if (str2 != null) {
            Log.i("[SCPMLIB_1.0.0]" + str, str2);
        }
    }
}
