package com.samsung.android.sm.common.samsunganalytics;

/**
 * Analytics logger of the battery and care screens. Its members are those of the analytics logger it extends.
 */
public abstract class SamsungAnalyticsLogger extends com.samsung.android.sm.base.AnalyticsLogger {
    /** An event with a value and a detail. */
    public static void insertEventWithValue(String screenId, String eventId, long value, String detail) {
        insertLog(screenId, eventId, value, detail);
    }

    /** An event with a detail. */
    public static void insertEvent(String screenId, String eventId, String detail) {
        insertLog(screenId, eventId, detail);
    }
}
