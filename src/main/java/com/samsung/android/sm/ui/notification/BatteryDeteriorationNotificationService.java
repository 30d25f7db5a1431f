/*
 * Posts a single battery deterioration notification whose tap opens the BatteryDeteriorationDialog
 * activity. onHandleIntent ignores the intent's contents and posts only while BatteryPrefs reports
 * the notification as not yet shown.
 */
package com.samsung.android.sm.ui.notification;

import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.BatteryPrefs;
import com.samsung.android.sm.ui.dialog.BatteryDeteriorationDialog;

public class BatteryDeteriorationNotificationService extends IntentService {
    /**
     * A fixed ID, so each post replaces the previous notification of this kind.
     */
    private static final int BATTERY_DETERIORATION_NOTIFICATION_ID = 15;

    public BatteryDeteriorationNotificationService() {
        super("BatteryDeteriorationNotificationService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The shown flag is only read here; this service does not set it.
        if (!BatteryPrefs.getInstance(getApplicationContext()).isDeteriorationNotificationShown()) {
            showDeteriorationNotification(this);
        }
    }

    private void showDeteriorationNotification(Context context) {
        String text = context.getResources().getString(R.string.battery_deterioration_notification_description);
        String title = context.getResources().getString(R.string.battery_deterioration_notification_title);
        Intent intent = new Intent();
        intent.setClass(context, BatteryDeteriorationDialog.class);
        // The explicit class plus this package target the app's own dialog, and
        // FLAG_ACTIVITY_NEW_TASK is needed because a notification starts the activity outside any
        // existing task.
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT keeps one PendingIntent across posts and
        // refreshes its extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationHelper.NotificationBuilder notificationBuilder = new NotificationHelper.NotificationBuilder(context)
                .setTitle(title)
                .setText(text)
                .setNumber(1)
                .setContentIntent(contentIntent)
                .setColor(context.getColor(R.color.score_state_bad_color))
                .setStyle(new Notification.BigTextStyle().bigText(text), null, text)
                .setOngoing(true)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true);
        NotificationHelper nf = notificationBuilder.build();
        nf.postNotification(BATTERY_DETERIORATION_NOTIFICATION_ID, nf);
    }
}
