/*
 * Tells the user which apps are draining the battery. Any intent records notification 8, then
 * showNotification calls loadDrainingApps to pull the draining-app map and list from
 * BatteryDrainManager and drop ignored apps through OptimizationSwitchChecker. If apps remain, it
 * logs each one and posts notification 8, which opens AbnormalBatteryActivity with the map. The
 * list, map and count are shared fields that loadDrainingApps fills, so it must run before
 * reportDrainingApps and before the notification text is built.
 */
package com.samsung.android.sm.ui.notification;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.NotificationLogger;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.logging.EventLogger;
import com.samsung.android.sm.opt.AppData;
import com.samsung.android.sm.opt.battery.BatteryDrainManager;
import com.samsung.android.sm.opt.optimizer.OptimizationSwitchChecker;
import com.samsung.android.sm.ui.battery.AbnormalBatteryActivity;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.HashMap;

public class AbnormalBatteryNotificationService extends IntentService {
    private Context context;
    /**
     * Draining apps after ignored ones are removed; its order sets which app goes to which index
     * in reportDrainingApps.
     */
    private ArrayList<AppData> drainingApps = new ArrayList<>();
    /**
     * Always equal to drainingApps.size() after loading; it is both the plural quantity in the
     * text and the number of log entries.
     */
    private int rogueCount;
    private BatteryDrainManager batteryDrainManager;
    /**
     * The map read from BatteryDrainManager; it is never passed to filterIgnoredApps, so the
     * activity gets it as loaded.
     */
    HashMap<PkgUid, AppData> drainingAppMap = new HashMap<>();
    private OptimizationSwitchChecker rogueAppMonitor;

    public AbnormalBatteryNotificationService() {
        super("AbnormalBatteryNotificationService Service");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        rogueCount = 0;
        batteryDrainManager = new BatteryDrainManager(context, true);
        rogueAppMonitor = new OptimizationSwitchChecker(context, true);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        context = this;
        // A null action becomes "" so the string switch cannot throw; since the switch only has a
        // default branch, every action shows the notification.
        String action = (intent.getAction() == null) ? "" : intent.getAction();
        switch (action) {
            default:
                // Runs before any app check, so id 8 is recorded even when nothing ends up posted.
                CommonUtils.recordNotification(8, context);
                showNotification();
                break;
        }
    }

    private void showNotification() {
        EventLogger logger = new EventLogger(context);
        // This call refreshes the shared fields; the else branch relies on the values it just set.
        if (loadDrainingApps() <= 0) {
            logger.log("BatteryDrain", "No app for noti", System.currentTimeMillis());
            SemLog.secI("AbnormalBatteryNotificationService", "size of rogue : " + rogueCount);
        } else {
            reportDrainingApps(rogueCount);

            Intent ntIntent = new Intent(AbnormalBatteryNotificationService.this, AbnormalBatteryActivity.class);
            ntIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ntIntent.putExtra("fromNoti", true);
            ntIntent.putExtra("draining_app_data", drainingAppMap);
            // FLAG_CANCEL_CURRENT drops any earlier pending intent with request code 1, so a tap
            // always carries the newest map.
            PendingIntent notiInt = PendingIntent.getActivity(context, 1, ntIntent, PendingIntent.FLAG_CANCEL_CURRENT);

            NotificationManager ntManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            Notification notification = new Notification.Builder(context)
                    .setSmallIcon(R.drawable.stat_notify_smart_manager)
                    .setContentTitle(context.getResources().getString(R.string.notification_ab_battery_title))
                    .setContentText(context.getResources().getQuantityString(R.plurals.fragment_ab_battery_main_description, rogueCount, rogueCount))
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setContentIntent(notiInt)
                    .setColor(context.getColor(R.color.score_state_bad_color))
                    .setStyle(new Notification.BigTextStyle().bigText(context.getResources().getQuantityString(R.plurals.fragment_ab_battery_main_description, rogueCount, rogueCount)))
                    .build();

            // Local-only keeps it off paired devices, and auto-cancel removes it once tapped.
            notification.flags |= Notification.FLAG_LOCAL_ONLY | Notification.FLAG_AUTO_CANCEL;
            // Reusing id 8 replaces an earlier battery notification rather than stacking a new
            // one.
            ntManager.notify(8, notification);
            logger.log("BatteryDrain", "Notified", System.currentTimeMillis());
        }
    }

    /**
     * Builds three parallel arrays where index i describes the same app; count must not exceed
     * drainingApps.size(), which holds because the caller passes rogueCount.
     */
    private void reportDrainingApps(int count) {
        String[] apps = new String[count];
        String[] dismissReason = new String[count];
        long[] counts = new long[count];
        for (int i = 0; i < count; i++) {
            // Every entry gets the same reason code.
            dismissReason[i] = "NDNI";
            apps[i] = drainingApps.get(i).getPackageName();
            // A duration of 90 is logged as 90000.
            counts[i] = drainingApps.get(i).getDrainingDuration() * 1000L;
            SemLog.secD("SmLog", "[" + i + "] draining app name : " + apps[i] + " / count : " + counts[i]);
        }
        NotificationLogger.logNotification(context, dismissReason, apps, counts);
    }

    private int loadDrainingApps() {
        drainingAppMap = batteryDrainManager.getDrainingAppMap();
        drainingApps = batteryDrainManager.getDrainingApps(drainingAppMap);
        // Removes entries from drainingApps itself, so rogueCount below counts only the apps left.
        rogueAppMonitor.filterIgnoredApps(drainingApps);
        rogueCount = drainingApps.size();
        return rogueCount;
    }
}
