/*
 * Turns an ACTION_SALOGGING_INSERT broadcast into one AnalyticsLogger entry built from its screen
 * id, event id, value and detail extras. Intents with no usable action or ids are dropped. The
 * value decides which insertLog overload is called: the numeric one when it parses as a long,
 * otherwise the one without a value.
 */
package com.samsung.android.sm.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.samsung.android.sm.base.AnalyticsLogger;
import com.samsung.android.util.SemLog;

public class SALoggingReceiver extends BroadcastReceiver {
    private final String logTag = "DMT-SALoggingReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            SemLog.e(logTag, "Received: null data, so return this intent");
            return;
        }

        String action = intent.getAction();
        // A missing action or any other action is rejected with an error log.
        if (action == null || !"com.samsung.android.sm.ACTION_SALOGGING_INSERT".equals(action)) {
            SemLog.e(logTag, "Received: wrong data, so return this intent");
            return;
        }

        SemLog.d(logTag, "Received: " + action);
        String screenId = intent.getStringExtra("extra_screen_id");
        String eventId = intent.getStringExtra("extra_event_id");
        String value = intent.getStringExtra("eventValue");
        String detail = intent.getStringExtra("eventDetail");
        SemLog.i(logTag, "Received = screenId: " + screenId + " eventId=" + eventId
                + " value=" + value + " detail=" + detail);

        // Both the screen id and the event id are required; if either is null or empty, the event
        // is dropped without a log.
        if (TextUtils.isEmpty(screenId) || TextUtils.isEmpty(eventId)) {
            return;
        }

        // A null detail is sent as an empty string.
        if (detail == null) {
            detail = "";
        }

        // For example "42" becomes 42 and uses the numeric overload, while "4.2" or "abc" logs a
        // warning and falls back to the overload without a value.
        Long val = null;
        if (!TextUtils.isEmpty(value)) {
            try {
                val = Long.valueOf(value);
            } catch (NumberFormatException e) {
                SemLog.w(logTag, "wrong value " + value);
            }
        }

        SemLog.i(logTag, "Send = screenId: " + screenId + " eventId=" + eventId
                + " value=" + value + " detail=" + detail);
        if (val != null) {
            AnalyticsLogger.insertLog(screenId, eventId, val.longValue(), detail);
        } else {
            AnalyticsLogger.insertLog(screenId, eventId, detail);
        }
    }
}
