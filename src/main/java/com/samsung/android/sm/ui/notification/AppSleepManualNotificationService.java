/*
 * Posts a single notification listing the apps the optimizer reports as stopped, and handles the
 * notification's own "do not show again" button. Each start runs onHandleIntent on the
 * IntentService worker thread. An intent with the opt-out action disables the power-saving
 * notification setting and cancels notification 2356, and any other action calls showNotification.
 * showNotification uses refreshStoppedApps to reset notified counts, reload stoppedApps and
 * stoppedAppCount and mark those apps in the provider, then attaches that list to its intents and
 * records the post time in the "applocking" preferences. onCreate must run first because it sets
 * context, prefs and the AppOptimizer that the later steps use.
 */
package com.samsung.android.sm.ui.notification;

import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteFullException;
import android.os.IBinder;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.AnalyticsLogger;
import com.samsung.android.sm.base.CrashStatsReporter;
import com.samsung.android.sm.base.DbContract;
import com.samsung.android.sm.database.NotiSettings;
import com.samsung.android.sm.opt.AppData;
import com.samsung.android.sm.opt.optimization.AppOptimizer;
import com.samsung.android.sm.ui.battery.UnusedAppsListActivity;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;

public class AppSleepManualNotificationService extends IntentService {
    /**
     * Replaced by each refreshStoppedApps call; this same list is attached as an extra to both the
     * content intent and the direct-action intent.
     */
    ArrayList<AppData> stoppedApps = new ArrayList<>();
    /**
     * Size of stoppedApps after the last refresh; it drives the plural text and the value passed
     * to the crash stats report.
     */
    int stoppedAppCount = 0;
    private Context context;
    private SharedPreferences prefs;
    private AppOptimizer stoppedAppManager;

    /**
     * No-argument constructor used when the system starts the service; it names the worker thread
     * after the class.
     */
    public AppSleepManualNotificationService() {
        super(AppSleepManualNotificationService.class.getSimpleName());
    }

    public AppSleepManualNotificationService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // Private "applocking" preferences, written only after a notification has been posted.
        prefs = context.getSharedPreferences("applocking", Context.MODE_PRIVATE);
        stoppedAppManager = new AppOptimizer(getApplicationContext(), true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null action becomes an empty string because switching on a null String throws; the
        // empty string then falls into the default branch.
        String action = intent.getAction() == null ? "" : intent.getAction();
        SemLog.secI("AppSleepManualNotificationService", "action : " + action);
        switch (action) {
            case "com.samsung.android.sm.ACTION_DO_NOT_SHOW_AGAIN_APPLOCK_NOTI":
                // The opt-out button's PendingIntent routes back here, so this branch turns the
                // setting off and removes notification 2356, the same ID used when posting.
                NotiSettings.setNotiEnabled(context, "noti_power_saving", false);
                NotificationHelper.cancelNotification(2356, context);
                AnalyticsLogger.logEvent(context.getString(R.string.screen_UnusedAppsManualNotification),
                        context.getString(R.string.event_BatteryDoNotShowAgain));
                break;

            default:
                showNotification();
        }
    }

    private void showNotification() {
        int count = refreshStoppedApps();
        // refreshStoppedApps returns 0 for an empty list, so nothing is posted and
        // last_notified_time is left unchanged.
        if (count <= 0) {//do not show notification when there is no stopped app
            SemLog.secI("AppSleepManualNotificationService", "there is no stopped app");
        } else {
            // The reported value scales the count by 1000; for 3 stopped apps it is 3000.
            CrashStatsReporter.report(context, "NANI", stoppedAppCount * 1000L);

            final Intent i = new Intent(this, UnusedAppsListActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("fromNoti", true);
            i.putExtra("stop_packages", stoppedApps);
            final int requestCode = 1;
            // Request codes 1 and 2 keep the content and direct-action PendingIntents distinct,
            // and FLAG_CANCEL_CURRENT discards any earlier one so the new stop_packages extra is
            // delivered.
            PendingIntent contentIntent = PendingIntent.getActivity(context, requestCode, i, PendingIntent.FLAG_CANCEL_CURRENT);

            // Implicit activity intent for the sleep animation, opened straight from the
            // notification's save-power action with the same stopped-app list.
            final Intent sleepManual = new Intent("com.samsung.android.sm.ACTION_BATTERY_SLEEP_ANIM");
            sleepManual.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sleepManual.putExtra("batteryCleanAnimationTarget", 3);
            sleepManual.putExtra("key_selected_item", stoppedApps);
            sleepManual.putExtra("fromNotiDirect", true);
            final int requestCodeDirect = 2;
            final PendingIntent sleepDirectIntent = PendingIntent.getActivity(context, requestCodeDirect, sleepManual, PendingIntent.FLAG_CANCEL_CURRENT);

            final Intent cancel = new Intent(context, com.samsung.android.sm.ui.notification.AppSleepManualNotificationService.class);
            cancel.setAction("com.samsung.android.sm.ACTION_DO_NOT_SHOW_AGAIN_APPLOCK_NOTI");
            // Reuses 2356 as the request code for the service PendingIntent that delivers the
            // opt-out action back to onHandleIntent.
            final PendingIntent cancelIntent = PendingIntent.getService(
                    context, 2356, cancel, PendingIntent.FLAG_CANCEL_CURRENT);

            final NotificationHelper.NotificationBuilder builder_sleep_now = new NotificationHelper.NotificationBuilder(context)
                    .setSmallIcon(R.drawable.stat_notify_smart_manager)
                    .setColor(context.getColor(R.color.score_state_good_color))
                    .setTitle(getString(R.string.notification_ab_battery_title))
                    .setText(context.getResources().getQuantityString(R.plurals.notification_unused_app_main_description_mini, stoppedAppCount, stoppedAppCount))
                    .setContentIntent(contentIntent)
                    .setStyle(new Notification.BigTextStyle().bigText(context.getResources().getQuantityString(R.plurals.notification_unused_app_main_description_mini, stoppedAppCount, stoppedAppCount)),
                            null,
                            context.getResources().getQuantityString(R.plurals.notification_unused_app_main_description_mini, stoppedAppCount, stoppedAppCount))
                    .addAction(new Notification.Action.Builder(null,
                            context.getResources().getString(R.string.do_not_show_again), cancelIntent).build())
                    .addAction(new Notification.Action.Builder(null,
                            context.getResources().getString(R.string.save_power), sleepDirectIntent).build())
                    .setOngoing(true)
                    .setAutoCancel(true)
                    .setOnlyAlertOnce(true);

            NotificationHelper nm = builder_sleep_now.build();
            // Posting under 2356 replaces any earlier notification from this service instead of
            // adding a second one.
            nm.postNotification(2356, nm);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("last_notified_time", System.currentTimeMillis());
            editor.apply();

        }
    }

    /**
     * Returns the number of stopped apps found, or 0 when there are none; a nonempty result has
     * already been marked notified in the provider by the time it returns.
     */
    private int refreshStoppedApps() {
        int rt = 0;

        ContentValues v = new ContentValues();
        v.put("notifiedCount", 0);
        try {
            // Resets notifiedCount to 0 on every auto-run row whose extras is null or 0; a failed
            // update is only logged, so the stopped-app query still runs.
            getContentResolver().update(DbContract.AutoRunTable.CONTENT_URI, v,
                    "extras IS NULL OR (extras== 0)", null);
        } catch (IllegalArgumentException e) {
            SemLog.d("AppSleepManualNotificationService", "IllegalArgumentException");
        } catch (SQLiteFullException e) {
            SemLog.d("AppSleepManualNotificationService", "SQLiteFullException");
        }

        stoppedApps = stoppedAppManager.getStoppedApps(1005);

        stoppedAppCount = stoppedApps.size();
        if (stoppedAppCount == 0) {
            SemLog.secI("AppSleepManualNotificationService", "No stopped apps");
        } else {
            rt = stoppedAppCount;
            SemLog.secI("AppSleepManualNotificationService", "Stopped apps which are not notified yet : " + stoppedAppCount);
            markAppsNotified(stoppedApps);
        }
        return rt;
    }

    /**
     * Does nothing for an empty list, which avoids sending an update with an empty selection.
     */
    private void markAppsNotified(ArrayList<AppData> apps) {

        if (apps.size() > 0) {
            ArrayList<String> selectionArgs = new ArrayList();
            StringBuilder sb = new StringBuilder();
            for (AppData app : apps) {
                // Each app adds one "(package_name =? AND uid=?) OR " clause and two arguments;
                // two apps give two clauses and four arguments in matching order.
                sb.append("(").append("package_name").append(" =? AND ")
                        .append("uid").append("=?)").append(" OR ");
                selectionArgs.add(app.getPackageName());
                selectionArgs.add(String.valueOf(app.getUid()));
            }
            // Strips the trailing " OR " left by the loop; the builder starts with "(", so any
            // index found is above 0.
            int idxOfOr = sb.lastIndexOf(" OR ");
            if (idxOfOr > 0) {
                sb.delete(idxOfOr, idxOfOr + " OR ".length());
            }
            ContentResolver cr = getContentResolver();
            if (cr != null) {
                // Sends empty ContentValues, so what changes on the matching rows is decided by
                // the provider behind the stopped-apps URI.
                cr.update(DbContract.AutoRunTable.STOPPED_APPS_URI, new ContentValues(), sb.toString(),
                        selectionArgs.toArray(new String[selectionArgs.size()]));
            }
        }
    }

}
