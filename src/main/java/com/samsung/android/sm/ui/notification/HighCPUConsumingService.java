/*
 * Decides whether to warn the user about apps using too much CPU, and posts that warning as
 * notification id 10. The show action first stores the package-to-pid pairs sent with the intent.
 * It then fetches the high-CPU processes from HighCpuAppFinder and resets the finder's state. When
 * pairs were stored, the list is narrowed to them before the finder's final filter, and a
 * notification is posted if anything survives. The noti action posts directly, so reportedPidMap
 * is only read within the same show intent that wrote it.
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
import com.samsung.android.sm.opt.AppData;
import com.samsung.android.sm.opt.highcpu.HighCpuAppFinder;
import com.samsung.android.sm.battery.ui.notification.HighCPUAppKillDialog;
import com.samsung.android.sm.ui.dialog.HighCPUAppRebootDialog;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.HashMap;

public class HighCPUConsumingService extends IntentService {

    private static final String TAG = "HighCPUConsumingService";
    private Context appContext;
    /**
     * Package name to reported pid, rebuilt on each show action; a package repeated in the extras
     * keeps only its last pid.
     */
    private HashMap<String, Integer> reportedPidMap = new HashMap<>();

    public HighCPUConsumingService() {
        super("HighCPUConsumingService Service");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // The service is not restarted after its process is killed, so an unhandled intent is
        // dropped rather than redelivered.
        return START_NOT_STICKY;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String action = intent.getAction();
        // A null or unrecognised action does nothing.
        if (action != null) {
            switch (action) {
                case "com.samsung.android.sm.ACTION_SHOW_HIGH_CPU_CONSUMING":
                    // PACKAGE_NAME and PID are parallel lists paired by index.
                    storeReportedProcesses(intent.getStringArrayListExtra("PACKAGE_NAME"),
                            intent.getIntegerArrayListExtra("PID"));
                    checkHighCpuConsumingApps();
                    break;
                case "com.samsung.android.sm.ACTION_SHOW_HIGH_CPU_CONSUMING_NOTI":
                    postHighCpuNotification(appContext);
                    break;
            }
        }
    }

    private void storeReportedProcesses(ArrayList<String> packageArr, ArrayList<Integer> pidArr) {
        // Clearing first means bad extras leave the map empty, which turns off pid filtering
        // instead of reusing an earlier intent's pairs; e.g. packages ["a","b"] with pids [12]
        // differ in size, so the map stays empty.
        reportedPidMap.clear();
        if (packageArr == null || pidArr == null || packageArr.size() != pidArr.size()) {
            return;
        }

        for (int i = 0; i < packageArr.size(); i++) {
            reportedPidMap.put(packageArr.get(i), pidArr.get(i));
        }
    }

    /**
     * Keeps an app only if its package is in the map with the same pid, in the input's order; e.g.
     * with {a→12}, "a" at pid 12 stays, "a" at pid 13 and any "b" are dropped.
     */
    private ArrayList<AppData> filterReportedApps(ArrayList<AppData> notiApps) {
        ArrayList<AppData> newData = new ArrayList<>();

        for (AppData app : notiApps) {
            if (reportedPidMap.containsKey(app.getPackageName())
                    && reportedPidMap.get(app.getPackageName()) == app.getPid()) {
                newData.add(app);
            }
        }

        SemLog.secD(TAG, "Trimmed High CPU APP List size : " + newData.size());

        return newData;
    }

    /**
     * Posts a notification based on high CPU consuming app list from framework
     */

    public void checkHighCpuConsumingApps() {
        ArrayList<AppData> appList;

        appList = HighCpuAppFinder.getHighCpuProcesses(appContext);

        SemLog.secV(TAG, "high cpu consuming process size from fw = " + appList.size());

        // The reset comes after the read, so this pass still works on the list just fetched.
        HighCpuAppFinder.resetHighCpuState(appContext);

        ArrayList<AppData> trimAppList;
        SemLog.secD(TAG, "reportedPackageSize : " + reportedPidMap.size());
        // Keep only apps whose pid matches a reported package, if any were reported.
        if (reportedPidMap.size() > 0) {
            trimAppList = filterReportedApps(appList);
        } else {
            trimAppList = appList;
        }

        // The finder may return null here; that case and an empty list both end without posting.
        ArrayList<AppData> finalApps = HighCpuAppFinder.filterFinalApps(appContext, trimAppList);

        if (finalApps != null) {
            SemLog.secV(TAG, "final high cpu consuming process size = " + finalApps.size());
            if (finalApps.size() > 0) {
                // The notification builds its own list through getNotifiableApps, so finalApps
                // only decides whether one is posted.
                postHighCpuNotification(appContext);
            } else {
                SemLog.secV(TAG, "data.size()<=0");
            }
        } else {
            SemLog.secV(TAG, "data is null");
        }
    }

    public void postHighCpuNotification(Context context) {
        // Cancelling id 10 first lets the new notification replace the old one; an empty
        // notifiable list leaves none shown.
        NotificationHelper.cancelNotification(10, appContext);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        PendingIntent pendingIntent;

        ArrayList<AppData> appList = HighCpuAppFinder.getNotifiableApps(appContext);

        int appListSize = appList.size();

        if (appListSize > 0) {
            String title = appContext.getResources().getString(R.string.app_name);
            String description;
            // Reboot or kill is chosen from the whole list; each branch logs its own event with
            // the list size and targets its own dialog.
            if (HighCpuAppFinder.isRebootRequired(appList)) {
                SemLog.secD(TAG, "High CPU Consuming App Reboot");
                CrashStatsReporter.reportEvent(appContext, "NHCR", appListSize);

                Intent rebootIntent = new Intent(this, HighCPUAppRebootDialog.class);
                rebootIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // FLAG_CANCEL_CURRENT drops any earlier matching PendingIntent with request code
                // 0, so a tap uses this fresh one.
                pendingIntent = PendingIntent.getActivity(appContext, 0, rebootIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                description = appContext.getResources().getString(R.string.notification_cpu_consuming_reboot_dialog_description);
            } else {
                SemLog.secD(TAG, "High CPU Consuming App Kill");
                CrashStatsReporter.reportEvent(appContext, "NHCK", appListSize);

                Intent killIntent = new Intent(this, HighCPUAppKillDialog.class);
                killIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                pendingIntent = PendingIntent.getActivity(appContext, 0, killIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                description = appContext.getResources().getString(R.string.notification_cpu_consuming_kill_dialog_description);
            }

            // The builder and colour use the context argument, while strings and the app list come
            // from appContext.
            final NotificationHelper notificationHelper = new NotificationHelper.NotificationBuilder(context)
                    .setIcon(R.drawable.stat_notify_smart_manager)
                    .setContentIntent(pendingIntent)
                    .setTitle(title)
                    .setContentText(description)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setColor(context.getColor(R.color.score_state_bad_color))
                    .setStyle(new Notification.BigTextStyle().bigText(description), null, description)
                    .setAutoCancel(true)
                    .setOngoing(true)
                    .setOnlyAlertOnce(true)
                    .build();

            notificationHelper.postNotification(10, notificationHelper);
        }
    }
}
