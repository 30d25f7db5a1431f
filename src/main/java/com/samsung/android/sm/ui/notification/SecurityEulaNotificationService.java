/*
 * Posts a public, high-priority notification asking the user to activate a security feature, with
 * an activate and an ignore action. Activate and a tap on the body both open the main activity
 * with "fromNoti" set. Ignore sends a broadcast. Every start posts the same notification as id 9
 * whatever the intent holds, then logs an event.
 */
package com.samsung.android.sm.ui.notification;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.CrashStatsReporter;
import com.samsung.android.sm.base.SmApplication;
import com.samsung.android.sm.common.CommonUtils;

/**
 * Shows Security EULA notification with an activate action and an ignore action.
 */
public class SecurityEulaNotificationService extends IntentService {

    /**
     * A constructor is required, and must call the super IntentService(String)
     * constructor with a name for the worker thread.
     */
    public SecurityEulaNotificationService() {
        super("SecurityEulaNotificationService");
    }

    private Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Here appContext is the service itself, not the application context.
        appContext = this;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The intent's content is not read.
        showEulaNotification();
    }

    private void showEulaNotification() {

        NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent actionButtonIntentForEula = new Intent(CommonUtils.getMainActivityAction());
        actionButtonIntentForEula.putExtra("fromNoti", true);
        actionButtonIntentForEula.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 1 with FLAG_CANCEL_CURRENT replaces an earlier matching PendingIntent; this
        // one object serves both the body tap and the activate button.
        PendingIntent pendingIntentForEula = PendingIntent.getActivity(appContext, 1, actionButtonIntentForEula,
                PendingIntent.FLAG_CANCEL_CURRENT);

        Intent intentToIgnore = new Intent("com.samsung.android.sm.ACTION_SECURITY_EUALA_IGNORE_BUTTON");
        // Also request code 1, but as a broadcast it is a different PendingIntent from the
        // activity one above.
        PendingIntent pendingIntentToIgnore = PendingIntent.getBroadcast(appContext, 1, intentToIgnore, PendingIntent.FLAG_CANCEL_CURRENT);

        final NotificationHelper notificationHelper = new NotificationHelper.NotificationBuilder(appContext)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setPriority(Notification.PRIORITY_HIGH)
                .setIcon(R.drawable.stat_notify_smart_manager)
                .setTitle(appContext.getResources().getString(R.string.title_security_tts))
                .setContentText(appContext.getResources().getString((SmApplication.isPropertyEnabled("screen.res.tablet")) ?
                        R.string.security_eula_notification_text_tablet : R.string.security_eula_notification_text_phone))
                .setStyle(new Notification.BigTextStyle().bigText(appContext.getString(SmApplication.isPropertyEnabled("screen.res.tablet")
                                ? R.string.security_eula_notification_text_tablet : R.string.security_eula_notification_text_phone)),
                        null,
                        appContext.getString(!SmApplication.isPropertyEnabled("screen.res.tablet")
                                ? R.string.security_eula_notification_text_phone : R.string.security_eula_notification_text_tablet))
                .setContentIntent(pendingIntentForEula)
                .addAction(new Notification.Action.Builder(null, appContext.getResources().getString(R.string.security_eula_activate), pendingIntentForEula).build())
                .addAction(new Notification.Action.Builder(null, appContext.getResources().getString(R.string.do_not_active_eula), pendingIntentToIgnore).build())
                .setOngoing(true)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .build();
        // Id 9 is fixed, so a later start replaces this notification.
        notificationHelper.postNotification(9, notificationHelper);
        CrashStatsReporter.reportEvent(appContext, "ISEL", "EulaNoti");
    }
}
