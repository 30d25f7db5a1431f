/*
 * Writes an integer to the Samsung debug log under the given tag, as the prefix followed by the
 * number. log and logValue are plain aliases that both forward to logWithPrefix.
 */
package app.log;

import com.samsung.android.util.SemLog;

public abstract class LogUtil
{
    public static void log(int i, String prefix, String tag) {
        logWithPrefix(i, prefix, tag);
    }

    /** The same line under the name the widget views call. */
    public static void logValue(int i, String prefix, String tag) {
        logWithPrefix(i, prefix, tag);
    }

    public static void logWithPrefix(int i, String prefix, String tag) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(i);
        SemLog.d(tag, sb.toString());
    }
}
