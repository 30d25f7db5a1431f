/*
 * Tells the user about unused apps and handles the opt-out. The default action resets
 * notifiedCount for rows whose extras is null or 0, loads type-1005 apps, and marks them notified.
 * It then posts notification 2356, which can be tapped or has two buttons: one opens the list in
 * direct mode, and the other sends this service the opt-out action. The opt-out turns off
 * "noti_power_saving" and records id 2356. The list and count are shared fields filled by
 * loadUnusedApps and read by showNotification, and the post time goes into the "applocking"
 * preferences.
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
import com.samsung.android.sm.base.DbContract;
import com.samsung.android.sm.base.NotificationLogger;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.database.NotiSettings;
import com.samsung.android.sm.opt.AppData;
import com.samsung.android.sm.opt.optimizer.OptimizationSwitchChecker;
import com.samsung.android.sm.ui.battery.UnusedAppsListActivity;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;

public class UnusedAppNotificationService extends IntentService {
    /**
     * Filled by loadUnusedApps and sent as "stop_packages" in both activity intents.
     */
    ArrayList<AppData> unusedApps = new ArrayList<>();
    /**
     * Always unusedApps.size() after loading; it is the plural quantity and the logged count.
     */
    int unusedCount = 0;
    private NotificationManager notificationManager;
    private Context context;
    private OptimizationSwitchChecker unusedAppManager;
    private SharedPreferences preferences;

    public UnusedAppNotificationService() {
        super(UnusedAppNotificationService.class.getSimpleName());
    }

    /**
     * Lets a caller pick the worker thread name; the no-argument constructor uses the simple class
     * name.
     */
    public UnusedAppNotificationService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Shares the file and "last_notified_time" key with AppLockingNotiService, so both
        // services write the same timestamp.
        preferences = context.getSharedPreferences("applocking", Context.MODE_PRIVATE);
        unusedAppManager = new OptimizationSwitchChecker(getApplicationContext(), true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String action = (intent.getAction() == null) ? "" : intent.getAction();

        SemLog.secI("UnusedAppNotificationService", "action : " + action);

        switch (action) {
            // Same action string as AppLockingNotiService, but the opt-out pending intent built
            // here targets this class, so this branch handles its own button.
            case "com.samsung.android.sm.ACTION_DO_NOT_SHOW_AGAIN_APPLOCK_NOTI":
                NotiSettings.putBoolean(context, "noti_power_saving", false);
                // Id 2356 is recorded only on opt-out; the default path posts without recording.
                CommonUtils.recordNotification(2356, context);
                break;
            default:
                showNotification();
                break;
        }

    }

    private void showNotification() {
        if (loadUnusedApps() <= 0) {
            SemLog.secI("UnusedAppNotificationService", "there is no stopped app");
        } else {// send noti
            // One entry valued at the app count times 1000, so 3 unused apps log 3000.
            NotificationLogger.logNotification(context, "NANI", 1000 * unusedCount);
            Intent ntIntent = new Intent(UnusedAppNotificationService.this, UnusedAppsListActivity.class);

            ntIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ntIntent.putExtra("fromNoti", true);
            ntIntent.putExtra("stop_packages", unusedApps);
            // Request code 1 keeps this tap intent apart from the "save power" one below.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 1, ntIntent, PendingIntent.FLAG_CANCEL_CURRENT);

            Intent intentYes = new Intent(context, UnusedAppsListActivity.class);
            intentYes.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentYes.putExtra("fromNotiDirect", true);
            intentYes.putExtra("stop_packages", unusedApps);
            // Both intents target the same activity, and pending intents are matched without
            // comparing extras. Request code 2 is what keeps "fromNotiDirect" from replacing the
            // tap intent's extras.
            PendingIntent yesIntent = PendingIntent.getActivity(context, 2, intentYes, PendingIntent.FLAG_CANCEL_CURRENT);

            Intent noIntent = new Intent(context, UnusedAppNotificationService.class);
            noIntent.setAction("com.samsung.android.sm.ACTION_DO_NOT_SHOW_AGAIN_APPLOCK_NOTI");
            // Request code 2356 with FLAG_CANCEL_CURRENT yields a fresh service intent for the
            // opt-out branch.
            PendingIntent noPendingIntent = PendingIntent.getService(context, 2356, noIntent, PendingIntent.FLAG_CANCEL_CURRENT);

            Notification notification = new Notification.Builder(context)
                    .setSmallIcon(R.drawable.stat_notify_smart_manager)
                    .setColor(context.getColor(R.color.score_state_good_color))
                    .setContentTitle(getString(R.string.notification_ab_battery_title))
                    .setContentText(context.getResources().getQuantityString(R.plurals.notification_unused_app_main_description_mini, unusedCount, unusedCount))
                    .setContentIntent(contentIntent)
                    .setStyle(new Notification.BigTextStyle().bigText(context.getResources().getQuantityString(R.plurals.notification_unused_app_main_description_mini, unusedCount, unusedCount)))
                    .addAction(new Notification.Action.Builder(null, context.getResources().getString(R.string.do_not_show_again), noPendingIntent).build())
                    .addAction(new Notification.Action.Builder(null, context.getResources().getString(R.string.save_power), yesIntent).build())
                    .build();

            notification.flags |= Notification.FLAG_LOCAL_ONLY | Notification.FLAG_AUTO_CANCEL;
            notificationManager.notify(2356, notification);

            // Written only after a notification was posted; an empty list leaves the stored time
            // as it was.
            SharedPreferences.Editor ed = preferences.edit();
            ed.putLong("last_notified_time", System.currentTimeMillis());
            ed.apply();
        }
    }

    /**
     * Returns how many apps to show; marking happens only when that is above zero.
     */
    private int loadUnusedApps() {
        // reset notifiedCount to 0 where extras is null or 0
        ContentValues values = new ContentValues();
        values.put("notifiedCount", 0);
        // Unlike AppLockingNotiService, only rows whose extras is null or 0 are reset.
        getContentResolver().update(DbContract.NotificationTable.CONTENT_URI, values, "extras IS NULL OR (extras== 0)", null);


        // Used as loaded, with no ignored-app filter and no sort, so the extras keep the manager's
        // order.
        unusedApps = unusedAppManager.getAppsByType(1005);
        unusedCount = unusedApps.size();

        if (unusedCount == 0) {
            SemLog.secI("UnusedAppNotificationService", "No stopped apps");
            return 0;
        }
        SemLog.secI("UnusedAppNotificationService", "Stopped apps which are not notified yet : " + unusedCount);
        markNotified(unusedApps);
        return unusedCount;
    }

    private void markNotified(ArrayList<AppData> unusedApps) {
        if (unusedApps.size() > 0) {
            // Package names collected in list order become the selection arguments of the update
            // below.
            ArrayList<String> packageName = new ArrayList<>();
            for (int i = 0; i < unusedApps.size(); i++) {
                packageName.add(unusedApps.get(i).getPackageName());
            }

            StringBuilder whereClause = new StringBuilder("package_name=");
            for (String s : packageName) {
                whereClause.append("?,");
            }
            int index = whereClause.lastIndexOf(",");
            if (index > 0) {
                whereClause.deleteCharAt(index);
            }

            ContentResolver resolver = getContentResolver();
            if (resolver != null) {
                resolver.update(DbContract.NotificationTable.PACKAGE_URI, new ContentValues(), whereClause.toString(), packageName.toArray(new String[packageName.size()]));
            }
        }
    }
}
