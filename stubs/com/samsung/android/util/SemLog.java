// Stand-in for the phone platform's log helper (com.samsung.android.util.SemLog): writes through android.util.Log.
package com.samsung.android.util;

import android.util.Log;

public final class SemLog {
    private SemLog() {}

    public static int v(String tag, String msg) { return Log.v(tag, String.valueOf(msg)); }
    public static int d(String tag, String msg) { return Log.d(tag, String.valueOf(msg)); }
    public static int d(String tag, String msg, Throwable tr) { return Log.d(tag, String.valueOf(msg), tr); }
    public static int i(String tag, String msg) { return Log.i(tag, String.valueOf(msg)); }
    public static int i(String tag, String msg, Throwable tr) { return Log.i(tag, String.valueOf(msg), tr); }
    public static int w(String tag, String msg) { return Log.w(tag, String.valueOf(msg)); }
    public static int w(String tag, String msg, Throwable tr) { return Log.w(tag, String.valueOf(msg), tr); }
    public static int w(String tag, Throwable tr) { return Log.w(tag, tr); }
    public static int e(String tag, String msg) { return Log.e(tag, String.valueOf(msg)); }
    public static int e(String tag, String msg, Throwable tr) { return Log.e(tag, String.valueOf(msg), tr); }

    // The "sec" variants log the same way; the platform only keeps them out of user builds.
    public static int secV(String tag, String msg) { return v(tag, msg); }
    public static int secD(String tag, String msg) { return d(tag, msg); }
    public static int secI(String tag, String msg) { return i(tag, msg); }
    public static int secW(String tag, String msg) { return w(tag, msg); }
    public static int secE(String tag, String msg) { return e(tag, msg); }
    public static int secD(String tag, String msg, Throwable tr) { return d(tag, msg, tr); }
    public static int secI(String tag, String msg, Throwable tr) { return i(tag, msg, tr); }
    public static int secW(String tag, String msg, Throwable tr) { return w(tag, msg, tr); }
    public static int secE(String tag, String msg, Throwable tr) { return e(tag, msg, tr); }
    public static int v(String tag, String msg, Throwable tr) { return Log.v(tag, String.valueOf(msg), tr); }
}
