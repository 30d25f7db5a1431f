/*
 * Handles high-CPU reports for two actions, a normal one and a test one, which are processed the
 * same way. Each run first purges stored records older than one day. It then builds AppData
 * entries from five parallel list extras and keeps only those the DAO has no record of, inserting
 * each kept entry. If any entry remains, it posts notification 2002 on the "BATTERY" channel. The
 * notification opens the reboot dialog when any kept entry asks for reboot and the kill dialog
 * otherwise, and dismissing it sends a broadcast carrying the same id.
 */
package com.samsung.android.sm.anomaly.service;

import debug.test.TestPreferenceHandler;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.samsung.android.lool.R;
import com.samsung.android.sm.anomaly.receiver.NotificationDismissReceiver;
import com.samsung.android.sm.anomaly.ui.HighCPUAppKillDialog;
import com.samsung.android.sm.anomaly.ui.HighCPUAppRebootDialog;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.analytics.util.AppUtils;

import platform.ButtonStateUtils;

import database.HighCpuUsageTable;

import analytics.SALogger;

import cpu.usage.HighCpuUsageDao;

import app.notification.NotificationBuilder;
import app.notification.NotificationHelper;

public class HighCPUUsageService extends IntentService {

    private static final String TAG = "HighCPUUsageService";

    public Context context;

    public HighCPUUsageService() {
        super("HighCPUUsageService");
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Set once per service instance; onHandleIntent reads this field and runs only after
        // onCreate has completed.
        context = this.getApplicationContext();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // If the process is killed, the service is not restarted with a null intent, so an
        // interrupted report is simply lost.
        return START_NOT_STICKY;
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action != null && (action.equals("com.samsung.android.sm.ACTION_START_HIGH_CPU_CONSUMING_NOTIFICATION_SERVICE")
                || action.equals("com.samsung.android.sm.ACTION_TEST_HIGH_CPU_CONSUMING"))) {
            HighCpuUsageDao dao = new HighCpuUsageDao(context);

            String screenID = context.getString(R.string.screen_HighCPUNotification);
            SALogger.sendEvent(screenID, this.context.getString(R.string.eventID_HighCpuUsage_Event_Received));

            long currentTime = System.currentTimeMillis();
            // Worked example: at currentTime 1,000,000,000 ms the cutoff is 1,000,000,000 −
            // 86,400,000 = 913,600,000, and rows whose time is at or before that are deleted.
            long expirationPeriod = TimeUnit.DAYS.toMillis(1);

            //If the data is older than 1 day, remove it from the database.
            String strCurrentTime = String.valueOf(currentTime - expirationPeriod);
            String filter = "time <=?";
            String[] selectionArgs = {strCurrentTime};

            // The purge runs before the extras are validated, so even an intent with empty data
            // prunes old rows.
            dao.database.delete(HighCpuUsageTable.TABLE_NAME, filter, selectionArgs);

            // Get available data from Intent
            ArrayList<String> pkgNameList = intent.getStringArrayListExtra("package_name");
            ArrayList<Integer> pidList = intent.getIntegerArrayListExtra("pid");
            ArrayList<String> cpuUsageList = intent.getStringArrayListExtra("usage");
            ArrayList<Integer> uidList = intent.getIntegerArrayListExtra("uid");
            ArrayList<Integer> actionTypeList = intent.getIntegerArrayListExtra("action_type");

            // Make list from intent
            ArrayList<AppData> appList = null;
            // All five lists must be present and non-empty; otherwise appList stays null and the
            // intent is ignored below.
            if (pkgNameList != null && !pkgNameList.isEmpty() &&
                    pidList != null && !pidList.isEmpty() &&
                    cpuUsageList != null && !cpuUsageList.isEmpty() &&
                    uidList != null && !uidList.isEmpty() &&
                    actionTypeList != null && !actionTypeList.isEmpty()) {
                appList = new ArrayList<>();
                // All lists are read by the same index up to the package list's size, so each of
                // the other four must hold at least that many entries.
                for (int i = 0; i < pkgNameList.size(); i++) {
                    int uid = uidList.get(i);
                    int pid = pidList.get(i);
                    String packageName = pkgNameList.get(i);
                    String usage = cpuUsageList.get(i);
                    // Only action type 1 means reboot; any other value is treated as kill. The
                    // reason, stored as the action type, becomes "cpu_reboot" or "cpu_kill".
                    String type = actionTypeList.get(i) == 1 ?
                            "reboot" : "kill";
                    AppData appdata = new AppData(packageName, ButtonStateUtils.getUserId(uid));
                    appdata.pid = pid;
                    // The usage string must parse as a double (for example "12.5"); the parsed
                    // value is copied into usage, cpuUsage and usageInfo.cpuUsage.
                    double cpuUsage = appdata.usage = Double.valueOf(usage);
                    appdata.cpuUsage = appdata.usageInfo.cpuUsage = cpuUsage;
                    appdata.actionType = appdata.reason = "cpu_".concat(type);
                    // Stamped with the same wall clock the purge cutoff above is computed from.
                    appdata.time = appdata.timestamp = System.currentTimeMillis();
                    appList.add(appdata);
                }
            } else {
                // Error handling when data from intent is wrong
                SemLog.e(TAG, "makeListFromIntent : Intent has no data, so we do nothing");
            }

            if (appList == null || appList.isEmpty()) {
                Log.i(TAG, "Intent has no data, so we ignore this intent.");
                new TestPreferenceHandler(context).saveDump("HighCPUUsageNotification",
                        "Intent has no data, so we ignore this intent.", System.currentTimeMillis());
                return;
            }

            // Holds only entries that passed the duplicate check and were inserted; these alone
            // decide the notification's text and target.
            ArrayList<AppData> apps = new ArrayList<>();

            for (AppData app : appList) {
                //Apps that already exist in the database within 1 day will be excluded.
                if (dao.countByProcessName(app) == 0) {
                    apps.add(app);
                    // Inserting right after the check makes this entry count as already seen on
                    // later runs until the one-day purge removes it.
                    dao.insert(app);
                }
            }

            if (apps.isEmpty()) {
                Log.i(TAG, "filtered list is empty");
                new TestPreferenceHandler(context).saveDump("HighCPUUsageNotification",
                        "filtered list is empty", System.currentTimeMillis());
                return;
            }

            Context context = this.context;
            // An earlier notification with the same id is removed first and logged with detail
            // "2", so only one high-CPU notification is shown.
            if (NotificationHelper.isNotificationActive(context, "BATTERY", 2002)) {
                NotificationHelper.cancelNotification(this.context, 2002);

                //when previous same notification, cancel alreadyShow notification
                SALogger.sendEventWithDetail(screenID, this.context.getString(R.string.eventID_HighCpuUsage_Notification_Cancel),"2");
            }

            String title = this.context.getResources().getString(R.string.app_name);
            // Worked example: for a kept list holding one "cpu_kill" and one "cpu_reboot" entry,
            // containsRebootData returns true, so both this text and the dialog below use the
            // reboot variant.
            String description = containsRebootData(apps) ?
                    this.context.getResources().getString(R.string.notification_cpu_consuming_reboot_dialog_description) :
                    this.context.getResources().getString(R.string.notification_cpu_consuming_kill_dialog_description);

            Intent goToFixListIntent;
            if (containsRebootData(apps)) {
                //If there is an app to be rebooted, show the reboot dialog
                SemLog.d(TAG, "High CPU Usage App Reboot");
                goToFixListIntent = new Intent(this, HighCPUAppRebootDialog.class);
            } else {
                //If there is no app to be rebooted, show the kill dialog
                SemLog.d(TAG, "High CPU Usage App Kill");
                goToFixListIntent = new Intent(this, HighCPUAppKillDialog.class);
            }
            // A service has no activity task, so NEW_TASK is needed to start the dialog;
            // CLEAR_TASK clears any task the dialog already had.
            int intentFlags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
            goToFixListIntent.setFlags(intentFlags);
            goToFixListIntent.putExtra("from_notification", 1);
            // Limits resolution to this app's own package.
            goToFixListIntent.setPackage(this.getPackageName());

            // Request code 20021 with FLAG_CANCEL_CURRENT replaces any earlier pending intent for
            // the same target, so a tap uses this run's intent.
            PendingIntent pendingntent = PendingIntent.getActivity(
                    this.context,
                    20021,
                    goToFixListIntent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT
            );


            // Fires when the user swipes the notification away; the extra tells the receiver which
            // id was dismissed.
            Intent deleteIntent = new Intent(this.context, NotificationDismissReceiver.class);
            deleteIntent.setAction("com.samsung.android.sm.anomaly.ACTION_NOTIFICATION_DISMISS");
            deleteIntent.putExtra("notification_id", 2002);

            // A separate request code, 20022, keeps this broadcast apart from the content intent;
            // FLAG_UPDATE_CURRENT refreshes the extras of any existing one.
            PendingIntent pendingDeleteIntent = PendingIntent.getBroadcast
                    (this.context, 20022, deleteIntent,
                            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationBuilder notificationBuilder = new NotificationBuilder(context, "BATTERY");
            int iconStyle = AppUtils.iconStyle;
            notificationBuilder.setSmallIcon(R.drawable.stat_notify_device_care);
            notificationBuilder.setContentIntent(pendingntent);
            NotificationCompat.Builder builder = notificationBuilder.builder2;
            // The delete intent is attached only when the wrapper exposes its inner builder;
            // otherwise the notification posts without it.
            if (builder != null) {
                builder.setDeleteIntent(pendingDeleteIntent);
            }
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(description);
            notificationBuilder.setBigTextStyle(title, description);
            notificationBuilder.setAutoCancel(true);
            // Posts under id 2002, the same id checked above and passed to the dismiss receiver.
            notificationBuilder.getHelper().notify(this.context, 2002);
            SALogger.sendEvent(screenID,this.context.getString(R.string.eventID_HighCpuUsage_Notification_Register));

            // Writes one dump record per notified app.
            for (AppData appData : apps) {
                new TestPreferenceHandler(this.context).saveDump("HighCPUUsageNotification",
                        "Notified : " + appData.name, System.currentTimeMillis());
            }
        }
    }

    /**
     * Returns true at the first entry whose reason contains "reboot", skipping null reasons; an
     * empty list returns false. Reasons built in onHandleIntent are "cpu_reboot" or "cpu_kill".
     */
    public static boolean containsRebootData(ArrayList<AppData> apps) {
        for (AppData app : apps) {
            String reason = app.reason;
            if (reason != null && reason.contains("reboot")) {
                SemLog.d(TAG, "reboot to resolve high cpu consuming");
                return true;
            }
        }
        return false;
    }

}
