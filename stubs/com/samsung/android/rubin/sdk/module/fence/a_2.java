// Stand-in for the context-service SDK's shared helper class (short name a_2): small string-building,
// logging, lookup and exception helpers that callers reach through it.
package com.samsung.android.rubin.sdk.module.fence;

import android.util.Log;
import android.view.View;

import java.util.List;
import java.util.Map;

public final class a_2 {
    private a_2() {}

    /** Log type 1 is the device log ("dvc"); every other type is an app log ("app"). */
    public static String a(int logType) { return logType == 1 ? "dvc" : "app"; }

    public static IllegalStateException d(String message) { return new IllegalStateException(message); }

    public static IllegalStateException e(String message) { return new IllegalStateException(message); }

    /** The entry under the key of a map, or the element at that index of a list; null when absent. */
    public static Object g(int key, Object container) {
        if (container instanceof Map) return ((Map<?, ?>) container).get(key);
        if (container instanceof List) {
            List<?> list = (List<?>) container;
            return key >= 0 && key < list.size() ? list.get(key) : null;
        }
        return null;
    }

    public static String i(String prefix, Object value) { return prefix + value; }

    public static String k(String prefix, Object value) { return prefix + value; }

    public static String k(StringBuilder sb, Object value, String suffix) { return sb.append(value).append(suffix).toString(); }

    public static StringBuilder m(String prefix) { return new StringBuilder(prefix); }

    public static String m(StringBuilder sb, Object value, String suffix) { return sb.append(value).append(suffix).toString(); }

    public static StringBuilder n(String prefix) { return new StringBuilder(prefix); }

    /** prefix, value, then middle: the caller appends what follows the middle. */
    public static StringBuilder n(String prefix, String middle, long value) { return new StringBuilder(prefix).append(value).append(middle); }

    public static StringBuilder o(String prefix, String middle, long value) { return new StringBuilder(prefix).append(value).append(middle); }

    public static StringBuilder o(String first, String second, String third) { return new StringBuilder(first).append(second).append(third); }

    public static StringBuilder p(String first, String second, String third) { return new StringBuilder(first).append(second).append(third); }

    /** Logs message + value at info level. */
    public static void p(Object value, String message, String tag) { Log.i(tag, message + value); }

    /** Logs message + value at debug level. */
    public static void q(Object value, String message, String tag) { Log.d(tag, message + value); }

    /** Logs the message with the exception appended, at error level. */
    public static void r(Throwable e, StringBuilder message, String tag) { Log.e(tag, message.append(e).toString()); }

    /** Logs the message with the exception appended, at warning level. */
    public static void s(Throwable e, StringBuilder message, String tag) { Log.w(tag, message.append(e).toString()); }

    /** A scan / result status as text for logs. */
    public static String t(int status) { return "status(" + status + ")"; }

    public static String t(View view) { return String.valueOf(view); }

    /** A scan status as text for logs. */
    public static String u(int status) { return "status(" + status + ")"; }
}
