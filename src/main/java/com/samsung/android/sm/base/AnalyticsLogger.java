package com.samsung.android.sm.base;

import android.content.Context;

import com.samsung.android.util.SemLog;

/**
 * Entry point of the analytics logging.
 */
public abstract class AnalyticsLogger {
    public static void init(Context context) {
        SemLog.i("DC.SALogging", "initialize SALog");
    }
}
