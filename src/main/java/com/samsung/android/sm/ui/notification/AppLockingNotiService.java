/*
 * Notifies about apps that have been put to sleep and handles the opt-out. The default action
 * resets notifiedCount in the notification table, loads type-1006 apps, drops ignored and
 * type-1002 ones, sorts them, marks them notified, and posts notification 2354. That notification
 * opens the app list, or the ACTION_RAM screen when the "chn.autorun" feature is present. Its "do
 * not show again" button sends this service the opt-out action, which turns off the
 * "noti_power_saving" setting and records analytics. After posting, the time is stored in the
 * "applocking" preferences.
 */
package com.samsung.android.sm.ui.notification;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.AnalyticsLogger;
import com.samsung.android.sm.base.DbContract;
import com.samsung.android.sm.base.NotificationLogger;
import com.samsung.android.sm.base.SmApplication;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.database.NotiSettings;
import com.samsung.android.sm.opt.AppData;
import com.samsung.android.sm.opt.optimizer.OptimizationSwitchChecker;
import com.samsung.android.sm.ui.battery.UnusedAppsListActivity;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.Collections;

public class AppLockingNotiService extends IntentService {
    /**
     * Filled by loadStoppedApps and read by showNotification; it is also the "stop_packages"
     * extra.
     */
    ArrayList<AppData> stoppedApps = new ArrayList<>();
    /**
     * Always stoppedApps.size() after loading; it is the plural quantity and the logged count.
     */
    int stoppedCount = 0;
    private NotificationManager notificationManager;
    private Context context;
    private OptimizationSwitchChecker appDataManager;
    private SharedPreferences preferences;

    public AppLockingNotiService() {
        super(AppLockingNotiService.class.getSimpleName());
    }

    /**
     * Lets a caller pick the worker thread name; the no-argument constructor uses the simple class
     * name.
     */
    public AppLockingNotiService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // Fetched once here, because showNotification calls notify on it directly.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The same preferences file and time key are written by UnusedAppNotificationService, so
        // each overwrites the other's last time.
        preferences = context.getSharedPreferences("applocking", Context.MODE_PRIVATE);
        appDataManager = new OptimizationSwitchChecker(getApplicationContext(), true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String action = (intent.getAction() == null) ? "" : intent.getAction();

        SemLog.secI("AppLockingNotiService", "action : " + action);

        switch (action) {
            case "com.samsung.android.sm.ACTION_DO_NOT_SHOW_AGAIN_APPLOCK_NOTI":
                // Only stores the setting; nothing in this service checks it before showing.
                NotiSettings.putBoolean(context, "noti_power_saving", false);
                // Id 2354 is recorded only on opt-out; the default path posts without recording.
                CommonUtils.recordNotification(2354, context);
                String screenId = context.getString(R.string.screen_UnusedAppsNotification);
                AnalyticsLogger.sendEvent(screenId, context.getString(R.string.event_BatteryDoNotShowAgain));
                break;
            default:
                showNotification();
                break;
        }

    }

    private void showNotification() {
        if (loadStoppedApps() <= 0) {
            SemLog.secI("AppLockingNotiService", "there is no stopped app");
        } else {// send noti
            // A single entry whose value is the app count times 1000, so 4 stopped apps log 4000.
            NotificationLogger.logNotification(context, "NANI", 1000 * stoppedCount);
            Intent ntIntent = new Intent(AppLockingNotiService.this, UnusedAppsListActivity.class);
            // With the feature present, the explicit activity intent is replaced by an implicit
            // ACTION_RAM intent, and the flags and extras below go to that one.
            if (SmApplication.hasFeature("chn.autorun")) {
                ntIntent = new Intent();
                ntIntent.setAction("com.samsung.android.sm.ACTION_RAM");
            }
            ntIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ntIntent.putExtra("fromNoti", true);
            ntIntent.putExtra("stop_packages", stoppedApps);
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, ntIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Intent intent = new Intent(this, AppLockingNotiService.class);
            intent.setAction("com.samsung.android.sm.ACTION_DO_NOT_SHOW_AGAIN_APPLOCK_NOTI");
            // Request code 2354 with FLAG_CANCEL_CURRENT yields a fresh service intent for the
            // opt-out action handled in onHandleIntent.
            PendingIntent contentDismissIntent = PendingIntent.getService(this, 2354, intent, PendingIntent.FLAG_CANCEL_CURRENT);


            Notification notification = new Notification.Builder(context)
                    .setSmallIcon(R.drawable.stat_notify_smart_manager)
                    .setContentTitle(getString(R.string.battery_app_sleep_monitor))
                    .setContentText(context.getResources().getQuantityString(R.plurals.notification_app_power_monitor_description_mini_second, stoppedCount, stoppedCount))
                    .setColor(context.getColor(R.color.score_state_good_color))
                    .setContentIntent(contentIntent)
                    .setStyle(new Notification.BigTextStyle().bigText(context.getResources().getQuantityString(R.plurals.notification_app_power_monitor_description_mini_second, stoppedCount, stoppedCount)))
                    .addAction(new Notification.Action.Builder(null, context.getResources().getString(R.string.do_not_show_again), contentDismissIntent).build())
                    .build();

            notification.flags |= Notification.FLAG_LOCAL_ONLY | Notification.FLAG_AUTO_CANCEL;
            notificationManager.notify(2354, notification);

            // Written only after a notification was actually posted, not when the list is empty.
            SharedPreferences.Editor ed = preferences.edit();
            ed.putLong("last_notified_time", System.currentTimeMillis());
            ed.apply();
        }
    }

    /**
     * Returns the number of apps to show. Marking happens only when that number is above zero, so
     * an empty result changes no rows beyond the reset.
     */
    private int loadStoppedApps() {
        // reset notifiedCount to 0 where extras is null or not 1
        ContentValues values = new ContentValues();
        values.put("notifiedCount", 0);
        // Resets every row whose extras is null or any value other than 1; rows with extras 1 keep
        // their count.
        getContentResolver().update(DbContract.NotificationTable.CONTENT_URI, values, "extras IS NULL OR (extras!= 1)", null);


        stoppedApps = appDataManager.getAppsByType(1006);
        appDataManager.filterIgnoredApps(stoppedApps);
        // Runs after the ignored-app filter, so both filters act on the same list in place before
        // sorting.
        appDataManager.filterAppsByType(stoppedApps, 1002);

        // Relies on AppData's natural ordering, which also sets the order passed in
        // "stop_packages".
        Collections.sort(stoppedApps);

        stoppedCount = stoppedApps.size();

        if (stoppedCount == 0) {
            SemLog.secI("AppLockingNotiService", "No stopped apps");
            return 0;
        }
        SemLog.secI("AppLockingNotiService", "Stopped apps which are not notified yet : " + stoppedCount);
        markNotified(stoppedApps);
        return stoppedCount;
    }

    private void markNotified(ArrayList<AppData> stoppedApps) {
        if (stoppedApps.size() > 0) {
            // Gathers package names in list order; they become the selection arguments for the
            // update.
            ArrayList<String> packageName = new ArrayList<>();
            for (int i = 0; i < stoppedApps.size(); i++) {
                packageName.add(stoppedApps.get(i).getPackageName());
            }

            String[] pkg = new String[packageName.size()];
            pkg = packageName.toArray(pkg);

            String[] pkgname = pkg;
            ContentResolver resolver = getContentResolver();
            ContentValues values = new ContentValues();
            if (resolver != null) {
                resolver.update(DbContract.NotificationTable.PACKAGE_URI, values, "", pkgname);
            }
        }
    }
}
