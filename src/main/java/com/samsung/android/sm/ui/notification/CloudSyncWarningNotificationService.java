/*
 * Warns the user about an app's battery use with a notification that opens the cloud dashboard,
 * and tells the cloud app through a broadcast. onHandleIntent builds appData from the intent's
 * package and user extras. For either accepted action it then checks canNotify against the pkg-uid
 * list kept by AppController, and the battery-abuse action also needs an activity that resolves
 * the dashboard action. When allowed, the broadcast is sent, notification 14 is reposted and the
 * app is marked notified, which makes canNotify refuse the same app on later intents. Other
 * actions only build appData.
 */
package com.samsung.android.sm.ui.notification;

import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.AppController;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.logging.EventLogger;
import com.samsung.android.sm.opt.AppData;

import java.util.ArrayList;
import java.util.List;

public class CloudSyncWarningNotificationService extends IntentService {
    private final String logTag = "CloudSyncWarning";
    /**
     * Rebuilt from each intent by loadAppData and read by canNotify and
     * AppController.markNotified.
     */
    private AppData appData;

    public CloudSyncWarningNotificationService() {
        super("CloudSyncWarningNotificationService");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_NOT_STICKY means a killed process is not restarted to finish pending work; the
        // super call still queues the intent for onHandleIntent.
        return START_NOT_STICKY;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final Context context = getBaseContext();
        final EventLogger eventLogger = new EventLogger(context);
        long now = System.currentTimeMillis();

        // Intents without an action are dropped before appData is built.
        if (intent == null || intent.getAction() == null) {
            return;
        }

        String action = intent.getAction();
        Log.i(logTag, "Received : " + action);

        // Runs before the switch so both branches see the app from this intent.
        loadAppData(intent, now);
        switch (action) {
            case "com.sec.android.bartender.action.BATTERY_ABUSE":
                final boolean isAvailable = isCloudDashboardAvailable(context);
                if (isAvailable && canNotify(context, intent, now)) {
                    sendUsageWarningBroadcast(context, now);
                    showCloudSyncNotification(context, now);
                    AppController.markNotified(context, appData);
                } else {
                    // Logged whether the dashboard is missing or canNotify refused, so this entry
                    // does not tell the two cases apart.
                    eventLogger.log(logTag, "not available", now);
                }
                break;

            case "com.samsung.android.sm.ACTION_SHOW_CLOUD_SYNC_WARNING_NOTIFICATION":
                if (canNotify(context, intent, now)) {
                    sendUsageWarningBroadcast(context, now);
                    showCloudSyncNotification(context, now);
                    AppController.markNotified(context, appData);
                }
                break;
        }
    }

    private void loadAppData(Intent intent, long timeStamp) {
        String packageName = intent.getStringExtra("PACKAGE_NAME");
        // A missing PACKAGE_NAME yields null, and a missing USERID defaults to 0.
        int userId = intent.getIntExtra("USERID", 0);
        appData = new AppData(packageName, userId);
        appData.setForegroundTime(timeStamp);
        appData.setBackgroundTime(timeStamp);
        appData.setDescription("etc");
    }

    private void sendUsageWarningBroadcast(Context context, long timeStamp) {
        Intent sendIntent = new Intent("com.samsung.android.scloud.app.BATTERY_USAGE_WARNING");
        sendIntent.putExtra("calling_package", "com.samsung.android.lool");
        sendIntent.putExtra("extra_time", timeStamp);
        context.sendBroadcast(sendIntent);
    }

    private boolean isCloudDashboardAvailable(Context context) {
        Intent intent = new Intent("com.samsung.android.scloud.app.activity.LAUNCH_DASHBOARD");
        PackageManager pm = context.getPackageManager();
        // An empty result means no activity handles the dashboard action, so the battery-abuse
        // branch posts nothing.
        List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
        Log.i(logTag, "size of list : " + list.size());
        return !list.isEmpty();
    }

    private boolean canNotify(Context context, Intent intent, long timeStamp) {
        boolean canNotify = true;
        // The log below describes the 1 passed here as a one-day window; a match on appData's
        // PkgUid blocks the notification.
        ArrayList<PkgUid> notifiedPkgUids = AppController.getNotifiedPkgUids(context, 1);
        if (appData == null || notifiedPkgUids.contains(appData.getPkgUid())) {
            Log.i(logTag, "cannot notify within " + 1 + "day");
            canNotify = false;
        }
        return canNotify;
    }

    public void showCloudSyncNotification(Context context, long timeStamp) {
        // Any earlier warning under ID 14 is dropped before the new one, carrying a fresh
        // extra_time, is posted below under that same ID.
        NotificationHelper.cancelNotification(14, context);
        final EventLogger eventLogger = new EventLogger(context);

        Intent intent = new Intent("com.samsung.android.scloud.app.activity.LAUNCH_DASHBOARD");
        // CLEAR_TASK together with NEW_TASK starts the dashboard in a fresh task, so it opens with
        // this warning's extras rather than an older screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("calling_package", "com.samsung.android.lool");
        intent.putExtra("extra_time", timeStamp);
        // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with request code 1, so the new
        // extra_time is delivered.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 1,
                intent, PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationHelper.NotificationBuilder notificationBuilder = new NotificationHelper.NotificationBuilder(context)
                .setSmallIcon(R.drawable.stat_notify_smart_manager)
                .setTitle(context.getResources().getString(R.string.battery_app_sleep_monitor))
                .setText(context.getResources().getString(R.string.notification_cloud_sync_warning_description))
                .setNumber(1)
                .setContentIntent(contentIntent)
                .setColor(context.getColor(R.color.score_state_bad_color))
                .setStyle(new Notification.BigTextStyle().bigText(context.getResources()
                        .getString(R.string.notification_cloud_sync_warning_description)),
                        null,
                        context.getResources().getString(R.string.notification_cloud_sync_warning_description))
                .setOngoing(true)
                .setAutoCancel(true)
                .setLocalOnly(false)
                .setOnlyAlertOnce(true);

        NotificationHelper nf = notificationBuilder.build();
        nf.postNotification(14, nf);
        // Logs the current time rather than the timeStamp passed in, so this entry can trail the
        // broadcast's extra_time slightly.
        eventLogger.log(logTag, "Notified", System.currentTimeMillis());
        Log.i(logTag, "triggered");
    }
}
