package com.samsung.android.sm.base;

import android.content.Context;

/** Logs the use of a feature by its code into the feature usage log (CrashStatsReporter). */
public final class FeatureLogger {
    private FeatureLogger() {
    }

    public static void insertLog(Context context, String feature) {
        CrashStatsReporter.insertLog(context, feature, null);
    }
}
