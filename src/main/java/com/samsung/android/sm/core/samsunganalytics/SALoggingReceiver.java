/*
 * Takes a broadcast carrying a screen id, an event id and an optional value and detail, and passes
 * the event to SALogger. It drops a null intent, any action other than its own, and an event with
 * an empty screen id or event id.
 */
package com.samsung.android.sm.core.samsunganalytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.samsung.android.util.SemLog;

import app.logging2.SALogger;

public class SALoggingReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            SemLog.e("DMT-SALoggingReceiver", "Received: null data, so return this intent");
            return;
        }
        String action = intent.getAction();
        // The constant stands on the left, so a null action falls into this branch instead of
        // throwing.
        if (!"com.samsung.android.sm.ACTION_SALOGGING_INSERT".equals(action)) {
            SemLog.e("DMT-SALoggingReceiver", "Received: wrong data, so return this intent");
            return;
        }
        
        String actionLog = "Received: " + action;
        SemLog.d("DMT-SALoggingReceiver", actionLog);
        String screenId = intent.getStringExtra("extra_screen_id");
        String eventId = intent.getStringExtra("extra_event_id");
        String eventValue = intent.getStringExtra("eventValue");
        String eventDetail = intent.getStringExtra("eventDetail");
        String receivedLog = "screenId: " + screenId + " eventId=" + eventId + " value=" + eventValue + " detail=" + eventDetail;
        SemLog.i("DMT-SALoggingReceiver",  "Received = " + receivedLog);

        // The received fields are logged before this check, so events dropped here still show in
        // the log.
        if (TextUtils.isEmpty(screenId) || TextUtils.isEmpty(eventId)) {
            return;
        }
        // A missing detail becomes "" so that both SALogger calls get a non-null detail.
        String detail = eventDetail == null ? "" : eventDetail;
        Long numericValue = null;
        if (!TextUtils.isEmpty(eventValue)) {
            try {
                // A value that does not parse as a long, such as "1.5" or "abc", is logged and
                // dropped, and the event is still sent below without a value.
                numericValue = Long.valueOf(eventValue);
            } catch (NumberFormatException e) {
                SemLog.w("DMT-SALoggingReceiver", "wrong value " + eventValue);
            }
        }
        String sendLog = "screenId: " + screenId + " eventId=" + eventId + " value=" + eventValue + " detail=" + detail;
        SemLog.i("DMT-SALoggingReceiver", "Send = " + sendLog);
        if (numericValue != null) {
            SALogger.insertEventLogWithValueAndDetail(screenId, eventId, numericValue, detail);
        } else {
            SALogger.insertEventLogWithDetail(screenId, eventId, detail);
        }
    }
}
