package com.samsung.android.sm.base;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.util.SemLog;

/**
 * Entry point of the analytics logging.
 */
public abstract class AnalyticsLogger {
    public static void init(Context context) {
        SemLog.i("DC.SALogging", "initialize SALog");
    }

    /**
     * Records that an event happened on a screen. Nothing is recorded when either id is empty.
     */
    public static void logEvent(String screenId, String eventId) {
        if (TextUtils.isEmpty(screenId) || TextUtils.isEmpty(eventId)) {
            return;
        }
        SemLog.i("DC.SALogging", "insertEventLog screenID : " + screenId + " / eventID : " + eventId);
    }
}
