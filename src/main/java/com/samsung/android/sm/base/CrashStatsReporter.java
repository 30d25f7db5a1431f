package com.samsung.android.sm.base;

import android.content.Context;

import com.samsung.android.sm.logging.EventLogger;
import com.samsung.android.util.SemLog;

/**
 * The feature usage log: a feature code (such as "NANI" or "ISEL") with its detail and value, one
 * row each in the app's logging table.
 */
public final class CrashStatsReporter {
    private static final String TAG = "CrashStatsReporter";

    private CrashStatsReporter() {
    }

    private static void insert(Context context, String feature, String extra, long value) {
        String message = (extra == null ? "" : extra) + (value < 0 ? "" : "|" + value);
        SemLog.i(TAG, feature + " : " + message);
        new EventLogger(context).log(feature, message, System.currentTimeMillis());
    }

    public static void logEvent(Context context, String feature, String extra) {
        insert(context, feature, extra, -1L);
    }

    public static void insertLog(Context context, String feature, String extra) {
        insert(context, feature, extra, -1L);
    }

    public static void sendLog(Context context, String feature, String extra) {
        insert(context, feature, extra, -1L);
    }

    public static void reportEvent(Context context, String feature, String extra) {
        insert(context, feature, extra, -1L);
    }

    public static void reportEvent(Context context, String feature, int value) {
        insert(context, feature, null, value);
    }

    public static void insertLogWithValue(Context context, String feature, String extra, long value) {
        insert(context, feature, extra, value);
    }

    public static void report(Context context, String feature, long value) {
        insert(context, feature, null, value);
    }

    public static void logNotifiedCount(Context context, String feature, long value) {
        insert(context, feature, null, value);
    }

    /** One entry a crashed app: its feature code, the package and its count. */
    public static void reportCrashStats(Context context, String[] features, String[] extras, long[] values) {
        for (int i = 0; i < features.length; i++) {
            insert(context, features[i], extras[i], values[i]);
        }
    }

    public static void reportDrainedApps(Context context, String[] features, String[] extras, long[] values) {
        reportCrashStats(context, features, extras, values);
    }
}
