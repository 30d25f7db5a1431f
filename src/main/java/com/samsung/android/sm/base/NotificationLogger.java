package com.samsung.android.sm.base;

import android.content.Context;

/**
 * Logs a shown notification into the feature usage log (CrashStatsReporter): its feature code
 * with a value, or one entry per listed app.
 */
public final class NotificationLogger {
    private NotificationLogger() {
    }

    public static void logNotification(Context context, String feature, long value) {
        CrashStatsReporter.report(context, feature, value);
    }

    public static void logNotification(Context context, String[] features, String[] extras, long[] values) {
        CrashStatsReporter.reportCrashStats(context, features, extras, values);
    }
}
