/*
 * Posts the stopped-apps notification and handles its "do not show again" action. That action
 * turns off the "noti_power_saving" setting and cancels notification 2354. Every other action,
 * including none, resets notifiedCount in the auto-run table, loads stopped apps from
 * AppOptimizer, filters and sorts them, and marks them in the table. It then posts notification
 * 2354 with a button that sends the action back to this service. updateAndCountStoppedApps sets
 * stoppedApps and stoppedAppCount, and showStoppedAppNotification reads them afterwards.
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
import com.samsung.android.sm.base.SmApplication;
import com.samsung.android.sm.database.NotiSettings;
import com.samsung.android.sm.opt.AppData;
import com.samsung.android.sm.opt.optimization.AppOptimizer;
import com.samsung.android.sm.ui.battery.UnusedAppsListActivity;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.Collections;

public class AppSleepAutoNotificationService extends IntentService {

    /**
     * Opened in onCreate from the "applocking" file. Only last_notified_time is written to it
     * here.
     */
    private android.content.SharedPreferences lockPrefs;
    private AppOptimizer appOptimizer;
    private Context context;

    ArrayList<AppData> stoppedApps = new ArrayList<>();
    int stoppedAppCount = 0;

    public AppSleepAutoNotificationService() {
        super(AppSleepAutoNotificationService.class.getSimpleName());
    }

    public AppSleepAutoNotificationService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs before any onHandleIntent call, so the preferences and the optimizer are
        // ready by then.
        this.context = this;

        lockPrefs = this.context.getSharedPreferences("applocking", Context.MODE_PRIVATE);
        appOptimizer = new AppOptimizer(getApplicationContext(), true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The empty default keeps the string switch from throwing on a null action.
        String action = "";

        if (intent.getAction() != null) {
            action = intent.getAction();
        }
        SemLog.secI("AppSleepAutoNotificationService", "action : " + action);

        switch (action) {
            case "com.samsung.android.sm.ACTION_DO_NOT_SHOW_AGAIN_APPLOCK_NOTI":
                NotiSettings.setNotificationEnabled(this.context, "noti_power_saving", false);
                NotificationHelper.cancel(2354, this.context);

                AnalyticsLogger.sendEvent(
                        this.context.getString(R.string.screen_UnusedAppsNotification),
                        this.context.getString(R.string.event_BatteryDoNotShowAgain));
                // Returns so that the notification is not posted again right after the user opts
                // out.
                return;

            default:
                break;
        }

        showStoppedAppNotification();
    }

    private void showStoppedAppNotification() {
        // Returns stoppedAppCount, or 0 when there are no stopped apps.
        int notifiedAppCount = updateAndCountStoppedApps();

        if (notifiedAppCount <= 0) {
            SemLog.secI("AppSleepAutoNotificationService", "there is no stopped app");
            return;
        }

        // The count is scaled by 1000. For example, 3 apps are logged as 3000.
        CrashStatsReporter.logNotifiedCount(this.context, "NANI", stoppedAppCount * 1000L);

        Intent targetIntent = new Intent(this, UnusedAppsListActivity.class);
        // With this property enabled, a tap opens the implicit ACTION_RAM target instead of
        // UnusedAppsListActivity.
        if (SmApplication.isPropertyEnabled("chn.autorun")) {
            targetIntent = new Intent();
            targetIntent.setAction("com.samsung.android.sm.ACTION_RAM");
        }
        targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        targetIntent.putExtra("fromNoti", true);
        // ArrayList matches the putExtra(String, Serializable) overload.
        targetIntent.putExtra("stop_packages", stoppedApps);
        PendingIntent contentIntent =
                PendingIntent.getActivity(this, 0, targetIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

        Intent intent = new Intent(this, AppSleepAutoNotificationService.class);
        intent.setAction("com.samsung.android.sm.ACTION_DO_NOT_SHOW_AGAIN_APPLOCK_NOTI");
        // Uses the same number as the notification id. FLAG_CANCEL_CURRENT replaces any earlier
        // PendingIntent for this action.
        PendingIntent doNotShowAgain = PendingIntent.getService(this, 2354, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationHelper.NotificationBuilder notificationBuilder =
                new NotificationHelper.NotificationBuilder(this.context)
                        .setSmallIcon(R.drawable.stat_notify_smart_manager)
                        .setContentTitle(getString(R.string.battery_app_sleep_monitor))
                        .setContentText(this.context.getResources().getQuantityString(R.plurals.notification_app_power_monitor_description_mini_second, stoppedAppCount, stoppedAppCount))
                        .setColor(this.context.getColor(R.color.score_state_good_color))
                        .setContentIntent(contentIntent)
                        .setStyle(new Notification.BigTextStyle()
                                .bigText(this.context.getResources().getQuantityString(R.plurals.notification_app_power_monitor_description_mini_second, stoppedAppCount, stoppedAppCount)),
                                null,
                                this.context.getResources().getQuantityString(R.plurals.notification_app_power_monitor_description_mini_second, stoppedAppCount, stoppedAppCount))
                        .addAction(new Notification.Action.Builder(null,
                                this.context.getResources().getString(R.string.do_not_show_again), doNotShowAgain).build())
                        .setAutoCancel(true)
                        .setOnlyAlertOnce(true)
                        .setLocalOnly(true);
        NotificationHelper notificationHelper = notificationBuilder.build();
        notificationHelper.notify(2354, notificationHelper);

        final SharedPreferences.Editor editor = lockPrefs.edit();
        // Saved only after a notification has been posted.
        editor.putLong("last_notified_time", System.currentTimeMillis());
        editor.apply();
    }

    private int updateAndCountStoppedApps() {
        final ContentValues values = new ContentValues();
        // Resets notifiedCount to 0 for every row whose extras is null or not 1. Failures from
        // either caught exception are logged, and the method then carries on.
        values.put("notifiedCount", 0);
        try {
            getContentResolver().update(DbContract.AutoRunTable.CONTENT_URI, values,
                    "extras IS NULL OR (extras!= 1)", null);
        } catch (IllegalArgumentException e) {
            SemLog.d("AppSleepAutoNotificationService", "IllegalArgumentException");
        } catch (SQLiteFullException e) {
            SemLog.d("AppSleepAutoNotificationService", "SQLiteFullException");
        }

        stoppedApps = appOptimizer.getStoppedApps(1006);
        // markNotified gets the list before filterStoppedApps is applied to it.
        appOptimizer.markNotified(stoppedApps);

        appOptimizer.filterStoppedApps(stoppedApps, 1002);
        // The order comes from AppData's natural ordering.
        Collections.sort(stoppedApps);
        stoppedAppCount = stoppedApps.size();

        if (stoppedAppCount == 0) {
            SemLog.secI("AppSleepAutoNotificationService", "No stopped apps");
        } else {
            SemLog.secI("AppSleepAutoNotificationService", "Stopped apps which are not notified yet : " + stoppedAppCount);
            // Only a non-empty list is marked in the table; the empty case falls through and
            // returns 0.
            markAppsAsNotified(stoppedApps);
            return stoppedAppCount;
        }

        return 0;
    }

    private void markAppsAsNotified(ArrayList<AppData> appDataList) {
        if (appDataList.size() <= 0) {
            return;
        }

        // For two apps, the selection is "(package_name =? AND uid=?) OR (package_name =? AND
        // uid=?)". The parameters are then [pkgA, uidA, pkgB, uidB].
        final ArrayList<String> paramsList = new ArrayList<>();
        StringBuilder selectionBuilder = new StringBuilder();

        for (AppData stoppedApp : appDataList) {
            selectionBuilder.append("(")
                    .append("package_name").append(" =? AND ")
                    .append("uid").append("=?)")
                    .append(" OR ");

            paramsList.add(stoppedApp.getPackageName());
            paramsList.add(String.valueOf(stoppedApp.getUid()));
        }

        // Drops the trailing " OR ". For a non-empty list, position is always greater than 0.
        final int position = selectionBuilder.lastIndexOf(" OR ");
        if (position > 0) {
            selectionBuilder.delete(position, position + " OR ".length());
        }

        // The update is sent with empty values. Which rows match is set only by the selection
        // built above.
        final ContentValues values = new ContentValues();
        final ContentResolver contentResolver = getContentResolver();

        if (null != contentResolver) {
            contentResolver.update(DbContract.AutoRunTable.PKG_UID_CONTENT_URI,
                    values, selectionBuilder.toString(),
                    paramsList.toArray(new String[paramsList.size()]));
        }
    }
}
