/*
 * Handles one analytics broadcast action. It checks the intent and its action, then reads a screen
 * id, an event id, an optional numeric value and an optional detail from the extras. These go to
 * SamsungAnalyticsLogger, and the with-value call is used only when the value parsed as a long. An
 * intent with any other action, or with an empty screen or event id, ends after a log line and
 * sends nothing.
 */
package com.samsung.android.sm.common.samsunganalytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.samsung.android.util.SemLog;

public class SALoggingReceiver extends BroadcastReceiver {
    private final String logTag = "DMT-SALoggingReceiver";

    @Override
    public void onReceive(Context con, Intent intent) {
        if (intent == null) {
            SemLog.e(this.logTag, "Received: null data, so return this intent");
            return;
        }
        String action = intent.getAction();
        if (action == null || !"com.samsung.android.sm.ACTION_SALOGGING_INSERT".equals(action)) {
            SemLog.e(this.logTag, "Received: wrong data, so return this intent");
            return;
        }
        SemLog.d(this.logTag, "Received: " + action);
        String screenId = intent.getStringExtra("extra_screen_id");
        String eventId = intent.getStringExtra("extra_event_id");
        String eventValueStr = intent.getStringExtra("eventValue");
        String detail = intent.getStringExtra("eventDetail");
        SemLog.i(this.logTag, "Received = screenId: " + screenId + " eventId=" + eventId + " value=" + eventValueStr + " detail=" + detail);
        // Both ids are required; if either is empty or missing, the event is dropped with no log
        // entry beyond the one above.
        if (TextUtils.isEmpty(screenId) || TextUtils.isEmpty(eventId)) {
            return;
        }
        if (detail == null) {
            detail = "";
        }
        Long eventValue = null;
        // A non-numeric value such as "12a" only logs a warning and leaves eventValue null, so the
        // event is still sent but without a value; "42" would be sent as 42.
        if (!TextUtils.isEmpty(eventValueStr)) {
            try {
                eventValue = Long.valueOf(Long.parseLong(eventValueStr));
            } catch (NumberFormatException e) {
                SemLog.w(this.logTag, "wrong value " + eventValueStr);
            }
        }
        SemLog.i(this.logTag, "Send = screenId: " + screenId + " eventId=" + eventId + " value=" + eventValueStr + " detail=" + detail);
        if (eventValue != null) {
            SamsungAnalyticsLogger.insertEventWithValue(screenId, eventId, eventValue.longValue(), detail);
        } else {
            SamsungAnalyticsLogger.insertEvent(screenId, eventId, detail);
        }
    }
}
