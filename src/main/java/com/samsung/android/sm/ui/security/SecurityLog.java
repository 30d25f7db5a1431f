package com.samsung.android.sm.ui.security;

import com.samsung.android.util.SemLog;

/** The security screens' log, under one tag. */
public final class SecurityLog {
    private static final String TAG = "SecurityLog";

    private SecurityLog() {
    }

    public static void log(String message) {
        SemLog.i(TAG, message);
    }

    public static void debug(String message) {
        SemLog.d(TAG, message);
    }

    public static void error(String message) {
        SemLog.e(TAG, message);
    }

    /** Adds a line to the log. */
    public static void add(String message) {
        SemLog.i(TAG, message);
    }
}
