/*
 * Records an analytics event when one of the app's notifications is dismissed. The intent's
 * notification id, and for id 1002 also a type extra, is mapped to a screen id and an event id
 * string resource. The pair is logged as a background event with detail "1". Null intents, other
 * actions and unknown ids log nothing.
 */
package com.samsung.android.sm.anomaly.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.lool.R;

import app.logging2.SALogger;

/**
 * Broadcast receiver for ACTION_NOTIFICATION_DISMISS action posted to an app component
 */
public class NotificationDismissReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (!"com.samsung.android.sm.anomaly.ACTION_NOTIFICATION_DISMISS".equals(action)) {
            return;
        }
        context = context.getApplicationContext();
        // The default of -1 matches no case, so an intent without the extra logs nothing.
        final int notificationId = intent.getIntExtra("notification_id", -1);
        String screenId = null;
        String eventId = null;
        switch (notificationId) {

            case 2002:
                screenId = context.getString(R.string.screen_HighCPUNotification);
                eventId = context.getString(R.string.eventID_HighCpuUsage_Notification_Cancel);
                break;
            case 1002:
                final String type = intent.getStringExtra("type");
                screenId = context.getString(R.string.screenID_SuspiciousAppsNotification);
                // Calling equalsIgnoreCase on the constant makes a null or missing type fall to
                // the else branch.
                if ("deepsleepmalicious".equalsIgnoreCase(type)) {
                    eventId = context.getString(
                        R.string.eventID_Suspicious_Delete_Suspicious_Apps_Noti_From_Block_Apps_With_Excessive_Ads);
                } else {
                    eventId = context.getString(
                        R.string.eventID_Suspicious_Delete_Suspicious_Apps_Noti_From_Suspicious_Apps);
                }
                break;
            case 2000:
                screenId = context.getString(R.string.screen_AnomalyNotification);
                eventId = context.getString(R.string.eventID_Anomaly_Battery_DeepSleep_Notification_Cancel);
                break;
            case 2012:
                screenId = context.getString(R.string.screen_AnomalyNotification);
                eventId = context.getString(R.string.eventID_Anomaly_Memory_DeepSleep_Notification_Cancel);
                break;
            case 2013:
                screenId = context.getString(R.string.screen_AnomalyNotification);
                eventId = context.getString(R.string.eventID_Anomaly_Battery_Optimize_Notification_Cancel);
                break;

        }

        // Every case sets both values together, so they are null only when the id matched no case.
        if (screenId != null && eventId != null) {
            SALogger.insertBackgroundEventWithDetail(screenId, eventId, "1");
        }
    }
}
