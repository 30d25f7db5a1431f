/*
 * Posts notification 6 about apps that crashed, but only for the ACTION_SHOW_HEADUP_CRASHAPP
 * action. showNotification calls loadCrashedApps, which asks CrashAppFilter for a crash map and
 * then its filtered list, and stores both with their count in shared fields. With at least one
 * app, it picks a singular or plural message by count and by the "screen.res.tablet" feature. It
 * then logs each app and posts a notification that opens CrashAppActivity with the map.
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
import com.samsung.android.sm.base.SmApplication;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.opt.AppData;
import com.samsung.android.sm.opt.crash.CrashAppFilter;
import com.samsung.android.sm.ui.battery.CrashAppActivity;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.HashMap;

public class CrashedAppHeadUpNotificationService extends IntentService {
    private Context context;
    /**
     * Filtered crash list whose index order is reused by reportCrashedApps; index 0 feeds the
     * singular message.
     */
    private ArrayList<AppData> crashedApps = new ArrayList<>();
    private int crashedCount;
    private CrashAppFilter crashAppManager;
    /**
     * Unfiltered map handed to CrashAppActivity under "crashapp_list".
     */
    HashMap<PkgUid, AppData> crashedAppMap = new HashMap<>();

    public CrashedAppHeadUpNotificationService() {
        super("CrashedAppHeadUpNotification Service");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        crashedCount = 0;
        crashAppManager = new CrashAppFilter(context, true);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String action = intent.getAction();

        SemLog.secI("CrashedAppHeadUpNotificationService", "action : " + action);

        // Only the head-up action does anything; other actions just end the handler.
        switch (action) {
            case "com.samsung.android.sm.ACTION_SHOW_HEADUP_CRASHAPP":
                // Recorded before the crash list is loaded, so id 6 is recorded even when no
                // notification follows.
                CommonUtils.recordNotification(6, context);
                showNotification();
                break;
            default:
                break;
        }
    }

    private void showNotification() {
        if (loadCrashedApps() <= 0) {
            SemLog.secI("CrashedAppHeadUpNotificationService", "there is no crashed app");
        } else {// send noti
            String description;
            // One app fills the message with that app's launch count; several fill it with how
            // many apps crashed. For example, a single app with count 5 gets 5, while three apps
            // get 3.
            if (crashedCount == 1) {
                description = context.getResources().getString(SmApplication.hasFeature("screen.res.tablet")
                                                               ? R.string.crash_app_occured_count_description_tablet
                                                               : R.string.crash_app_occured_count_description_phone,
                                                                   crashedApps.get(0).getLaunchCount());
            } else {
                description = context.getResources().getString(SmApplication.hasFeature("screen.res.tablet")
                                                               ? R.string.crash_app_occured_count_description_tablet_plural
                                                               : R.string.crash_app_occured_count_description_phone_plural,
                                                                   crashedCount);
            }

            // Passes crashedCount, which matches crashedApps.size(), so the loop inside never
            // reads past the list.
            reportCrashedApps(crashedCount);

            Intent ntIntent = new Intent(context, CrashAppActivity.class);
            ntIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ntIntent.putExtra("fromNoti", true);
            ntIntent.putExtra("crashapp_list", crashedAppMap);
            // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 1, so a
            // tap carries the newest map.
            PendingIntent notiInt = PendingIntent.getActivity(context, 1, ntIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            NotificationManager ntManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            Notification notification = new Notification.Builder(context)
                    .setSmallIcon(R.drawable.stat_notify_smart_manager)
                    .setContentTitle(context.getResources().getString(SmApplication.hasFeature("screen.res.tablet")
                                                               ? R.string.crash_app_noti_title_tablet
                                                                       : R.string.crash_app_noti_title))
                    .setContentText(description)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setContentIntent(notiInt)
                    .setColor(context.getColor(R.color.score_state_bad_color))
                    .setStyle(new Notification.BigTextStyle().bigText(description))
                    .build();

            // Local-only keeps it off paired devices, and auto-cancel removes it once tapped.
            notification.flags |= Notification.FLAG_LOCAL_ONLY | Notification.FLAG_AUTO_CANCEL;
            // Reusing id 6 replaces a previous crash notification.
            ntManager.notify(6, notification);
        }
    }

    /**
     * Fills parallel arrays where index i is one app, all with the same reason code, and logs them
     * in one call.
     */
    private void reportCrashedApps(int count) {
        String[] apps = new String[count];
        String[] dismissReason = new String[count];
        long[] counts = new long[count];
        for (int i = 0; i < count; i++) {
            dismissReason[i] = "NCNI";
            apps[i] = crashedApps.get(i).getPackageName();
            // The crash count (held as the launch count) is scaled by 1000 for the log, so 5 becomes 5000.
            counts[i] = crashedApps.get(i).getLaunchCount() * 1000;
            SemLog.secD("SmLog", "[" + i + "] crashed app name : " + apps[i] + " / count : " + counts[i]);
        }
        NotificationLogger.logNotification(context, dismissReason, apps, counts);
    }

    /**
     * The map must be loaded first because filter derives the list from it; the list size becomes
     * the shared count.
     */
    private int loadCrashedApps() {
        crashedAppMap = crashAppManager.loadCrashApps();
        crashedApps = crashAppManager.filter(crashedAppMap);
        crashedCount = crashedApps.size();
        return crashedCount;
    }
}
