package com.samsung.android.sm.base;

import android.content.Context;

import com.samsung.android.util.SemLog;

/**
 * Entry point of the analytics logging; init keeps the application context that later logs use.
 */
public abstract class AnalyticsLogger {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        SemLog.i("DC.SALogging", "initialize SALog");
    }
}
