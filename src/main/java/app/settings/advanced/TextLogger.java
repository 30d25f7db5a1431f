package app.settings.advanced;

import com.samsung.android.util.SemLog;

public abstract class TextLogger {
    /**
     * Logs str followed by str2, under the tag str3.
     */
    public static void logWithText(String str, String str2, String str3) {
        SemLog.d(str3, str + str2);
    }
}
