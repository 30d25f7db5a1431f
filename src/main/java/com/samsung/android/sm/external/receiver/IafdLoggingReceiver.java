/*
 * Forwards an analytics event from a broadcast to SALogger. screenId and eventId are required, and
 * the optional "value" extra decides whether a detail is attached.
 */
package com.samsung.android.sm.external.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import analytics.SALogger;

public class IafdLoggingReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // The constant-first comparison means a null action simply fails the match.
        if ("com.samsung.android.sm.iafd.ACTION_SEND_LOGGING".equals(intent.getAction())) {
            String screenId = intent.getStringExtra("screenId");
            String eventId = intent.getStringExtra("eventId");
            // A missing or empty screenId or eventId drops the event and only logs an error.
            if (TextUtils.isEmpty(screenId) || TextUtils.isEmpty(eventId)) {
                Log.e("BaseLoggingReceiver", " screenId or eventId is empty, just return");
            } else {
                String value = intent.getStringExtra("value");
                // A missing or empty "value" sends a plain event; otherwise the value goes along
                // as the detail.
                if (TextUtils.isEmpty(value)) {
                    SALogger.sendSimpleEvent(screenId, eventId);
                } else {
                    SALogger.sendEventWithDetailOnly(screenId, eventId, value);
                }
            }
        }
    }
}
