package com.samsung.android.sm.engine.anomaly;

import android.content.Context;

/** Holds why the last app error was filtered; init clears it before each check. */
public final class FilterPolicy {
    private static String reason = "";

    private FilterPolicy() {
    }

    public static synchronized void init(Context context) {
        reason = "";
    }

    static synchronized void setReason(String why) {
        reason = why;
    }

    public static synchronized String getReason(Context context) {
        return reason;
    }
}
