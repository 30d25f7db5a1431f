package app.settings.advanced;

import com.samsung.android.util.SemLog;

public abstract class FlagLogger {
    /**
     * Logs str followed by the flag's value, under the tag str2.
     */
    public static void logWithFlag(String str, String str2, boolean z) {
        SemLog.d(str2, str + z);
    }
}
