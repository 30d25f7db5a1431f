package app.logtext;

import com.samsung.android.util.SemLog;

/** Log lines built from a prefix, a number and a suffix, as the dashboard tiles write them. */
public final class LogStrings {
    private LogStrings() {
    }

    /** The prefix, the number and the suffix: "errorType : ", 16 and ", status : " give "errorType : 16, status : ". */
    public static String withValue(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** Logs the text followed by the number at debug level. */
    public static void logWith(String text, int value, String tag) {
        SemLog.d(tag, text + value);
    }
}
