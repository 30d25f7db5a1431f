/*
 * Turns battery-drain broadcasts into notifications and drain history. If the master switch is
 * off, onHandleIntent only logs an event. Otherwise four action strings map to indices 0 to 3.
 * System-app reports go straight to the system-app notification and history. The other actions run
 * handleDrainedApps, which picks a list (from the intent or collected through AppController), runs
 * DrainAnalyzer on it, and then takes one of two flows chosen by AppController.useNewDrainFlow().
 * The list fields persist across intents: one method fills them and a later one reads them, so
 * splitDrainedApps must run before dispatchNotification, and handleSavableApps before
 * notifyFinalApps.
 */
package com.samsung.android.sm.ui.notification;

import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.AppController;
import com.samsung.android.sm.base.AnalyticsLogger;
import com.samsung.android.sm.base.CrashStatsReporter;
import com.samsung.android.sm.base.ExcludeList;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.logging.EventLogger;
import com.samsung.android.sm.database.NotiSettings;
import com.samsung.android.sm.opt.AppData;
import com.samsung.android.sm.opt.optimization.AbnormalAppManager;
import com.samsung.android.sm.opt.battery.AppDisabler;
import com.samsung.android.sm.opt.optimization.AppOptimizer;
import com.samsung.android.sm.opt.battery.DrainAnalyzer;
import com.samsung.android.sm.opt.history.AppHistoryManager;
import com.samsung.android.sm.ui.battery.AbnormalBatteryActivity;
import com.samsung.android.sm.ui.dialog.AbnormalSystemAppDialog;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;

public class AbnormalBatteryAppNotificationService extends IntentService {

    /**
     * Flags copied from DrainAnalyzer in the older flow. dispatchNotification reads them to choose
     * which notifications to show.
     */
    private int notifyFlags;
    /**
     * Package and id pairs taken from the bartender broadcast. This class only adds to this list;
     * it never clears it.
     */
    private ArrayList<PkgUid> reportedPkgUids = new ArrayList<>();
    private ArrayList<AppData> systemDrainApps = new ArrayList<>();
    private ArrayList<AppData> normalDrainApps = new ArrayList<>();
    /**
     * Replaced on each drain intent by the "powerConsumingInfoList" extra, which may be null.
     */
    ArrayList<AppData> powerConsumingApps = new ArrayList<>();
    private ArrayList<AppData> finalDrainApps = new ArrayList<>();

    public AbnormalBatteryAppNotificationService() {
        super("AbnormalBatteryAppNotificationService");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // With START_NOT_STICKY, the system does not restart the service after killing it unless
        // intents are still pending.
        return Service.START_NOT_STICKY;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final Context context = getBaseContext();
        AppOptimizer appOptimizer = new AppOptimizer(context, false);
        boolean isMasterSwitchOff = appOptimizer.isMasterSwitchOff();
        Log.v("AbnormalBatteryService", "isMasterSwitchOff : " + isMasterSwitchOff);

        EventLogger eventLogger = new EventLogger(context);
        if (isMasterSwitchOff) {
            eventLogger.logEvent("BatteryDrain", "Master switch off", System.currentTimeMillis());
        } else if (intent != null && intent.getAction() != null) {
            final String action = intent.getAction();
            final ArrayList<String> pkgNames = new ArrayList<>();
            // Stays at -1 for any other action, so the second switch matches no case and the
            // intent is ignored.
            int action_index = -1;
            switch (action) {
                case "sec.intent.action.BATTERY_ABUSE":
                    action_index = 2;
                    break;
                case "com.sec.android.bartender.action.BATTERY_ABUSE":
                    action_index = 3;
                    break;
                case "com.samsung.android.sm.ACTION_SHOW_ABNORMAL_BATTERY_SYSTEM_APP":
                    action_index = 1;
                    break;
                case "com.samsung.android.sm.ACTION_SHOW_ABNORMAL_BATTERY_APP":
                    action_index = 0;
                    break;
            }

            switch (action_index) {
                case 0:
                    powerConsumingApps = intent.getParcelableArrayListExtra("powerConsumingInfoList");
                    // If the extra was null or empty, handleDrainedApps falls back to collecting
                    // drained apps itself.
                    handleDrainedApps(context);
                    break;
                case 1:
                    // This local list shadows the field of the same name. The field is left
                    // untouched on this path.
                    final ArrayList<AppData> systemDrainApps =
                        intent.getParcelableArrayListExtra("systemApp");

                    if (systemDrainApps != null) {
                        for (final AppData appData : systemDrainApps) {
                            SemLog.i("AbnormalBatteryService",
                                "system battery drain app(in intent) = " + appData.getPackageName());
                            AppController.updateAppData(context, appData);
                        }
                    }

                    // A null list is handled there: the old notification is cancelled and the
                    // method returns.
                    showSystemAppNotification(context, systemDrainApps);
                    recordDrainHistory(context, systemDrainApps);
                    break;
                case 2:
                case 3:
                    eventLogger.logEvent("BatteryDrain", action, System.currentTimeMillis());
                    // Only the bartender action carries name and id lists. The other abuse action
                    // goes straight to the drain check.
                    if (action.equals("com.sec.android.bartender.action.BATTERY_ABUSE")) {
                        final ArrayList<String> packageNameList =
                            intent.getStringArrayListExtra("PACKAGE_NAME");
                        final ArrayList<Integer> userIdList =
                            intent.getIntegerArrayListExtra("USERID");

                        if (packageNameList != null && userIdList != null) {
                            addReportedPkgUids(packageNameList, userIdList);
                        }

                        SemLog.secD("AbnormalBatteryService", "mReportedPkgUid Size : "
                                + reportedPkgUids.size());
                    }
                    powerConsumingApps = intent.getParcelableArrayListExtra("powerConsumingInfoList");
                    handleDrainedApps(context);
                    break;
            }
        }
    }

    private void addReportedPkgUids(ArrayList<String> pkgName, ArrayList<Integer> uid) {
        if (pkgName == null || uid == null) {
            return;
        }

        for (int i = 0; i < pkgName.size(); ++i) {
            // add(i, ...) inserts at index i, so each batch goes in front of earlier entries. For
            // example, existing [X] plus new [a, b] gives [a, b, X]. If the id list is shorter
            // than the name list, uid.get throws IndexOutOfBoundsException.
            reportedPkgUids.add(i, new PkgUid(pkgName.get(i), uid.get(i)));
        }
    }

    private void handleDrainedApps(Context context) {
        // Tells the analyzer whether it is working on the list from the intent (true) or on one
        // collected here (false).
        boolean copiedProvidedDrainList = true;
        final ArrayList<PkgUid> pkgUids =
                ExcludeList.getPkgUids(context.getContentResolver(), 1);
        AppController.resetDrainState(context);
        final ArrayList<AppData> appList;
        // A null or empty list from the intent falls back to collecting drained apps. That
        // collection uses the exclude-list entries of type 1 and the reported pairs.
        if (powerConsumingApps != null && !powerConsumingApps.isEmpty()) {
            appList = powerConsumingApps;
        } else {
            appList = AppController.collectDrainedApps(context, pkgUids, reportedPkgUids);
            copiedProvidedDrainList = false;
        }
        DrainAnalyzer drainAnalyzer = new DrainAnalyzer(context);

        if (appList != null) {
            EventLogger eventLogger = new EventLogger(context);
            eventLogger.logEvent("BatteryDrain", "FW appSize" + appList.size(), System.currentTimeMillis());
            SemLog.v("AbnormalBatteryService", "Drained app size = " + appList.size());
            final ArrayList<AppData> finalDrainAppData =
                    drainAnalyzer.analyze(appList, copiedProvidedDrainList);

            // The new flow notifies only the apps that pass the savable check. The older flow
            // splits the apps into system and normal groups and uses the analyzer flags.
            if (AppController.useNewDrainFlow()) {
                handleSavableApps(context, finalDrainAppData);
                updateDrainedApps(context, finalDrainAppData);
                // Records finalDrainApps, which handleSavableApps has just refilled, not the full
                // analyzed list.
                recordDrainHistory(context, finalDrainApps);
                if (finalDrainApps != null && !finalDrainApps.isEmpty()) {
                    SemLog.secV("AbnormalBatteryService", "Final Drained app size = " + finalDrainApps.size());
                    if (NotiSettings.isNotificationEnabled(context, "noti_battery_drain")) {
                        // Notifies only when the "noti_battery_drain" setting is on; otherwise it
                        // logs that notifications are off.
                        notifyFinalApps(context);
                    } else {
                        eventLogger.logEvent("BatteryDrain", "Noti off", System.currentTimeMillis());
                        SemLog.secV("AbnormalBatteryService", "Notification was blocked by User");
                    }
                } else {
                    SemLog.secV("AbnormalBatteryService", "appData is null or appData.size()<=0");
                }
            } else {
                splitDrainedApps(context, finalDrainAppData);
                // Taken from the analyzer after analyze has run, and before dispatchNotification
                // reads notifyFlags.
                notifyFlags = drainAnalyzer.getFlags();

                // The older flow records the whole analyzed list, including both the system and
                // the normal apps.
                recordDrainHistory(context, finalDrainAppData);
                if (finalDrainAppData != null && finalDrainAppData.size() > 0) {
                    SemLog.secV("AbnormalBatteryService", "Final Drained app size = " + finalDrainAppData.size());
                    if (NotiSettings.isNotificationEnabled(context, "noti_battery_drain")) {
                        dispatchNotification(context, finalDrainAppData);
                    } else {
                        eventLogger.logEvent("BatteryDrain", "Noti off", System.currentTimeMillis());
                        SemLog.secV("AbnormalBatteryService", "Notification was blocked by User");
                    }
                } else {
                    SemLog.secV("AbnormalBatteryService", "appData is null or appData.size()<=0");
                }
            }
        } else {
            SemLog.secV("AbnormalBatteryService", "appList is null");
        }
        // Runs on every path here, including a null list, so the drain check always ends.
        CommonUtils.finishDrainCheck(context);
    }

    private void notifyFinalApps(Context context) {
        if (finalDrainApps != null) {
            showAbnormalBatteryNotification(context, finalDrainApps);
        } else {
            SemLog.secV("AbnormalBatteryService", "appData is null or appData.size()<=0");
        }
    }

    private void dispatchNotification(Context context, ArrayList<AppData> finalDrainAppData) {
        if (finalDrainAppData != null) {
            // Bits 2 and 4 select the normal and the system app notification
            if ((notifyFlags & 6) == 6) {
                SemLog.secV("AbnormalBatteryService", "Both abnormal notification is triggered");
                showAbnormalBatteryNotification(context, normalDrainApps);
                showSystemAppNotification(context, systemDrainApps);
            } else if ((notifyFlags & 6) == 4) {
                SemLog.secV("AbnormalBatteryService", "Abnormal system app notification is triggered");
                showSystemAppNotification(context, systemDrainApps);
            } else {
                // Reached when bit 4 is clear, for example with flags 2 or 0. Only normal apps are
                // shown, and an empty normal list posts nothing.
                SemLog.secV("AbnormalBatteryService", "Abnormal battery notification is triggered");
                showAbnormalBatteryNotification(context, normalDrainApps);
            }
        } else {
            SemLog.secV("AbnormalBatteryService", "appData is null or appData.size()<=0");
        }

    }

    /**
     * Notify the user that the application is draining the battery with excessive amounts
     */
    public void showAbnormalBatteryNotification(final Context context, ArrayList<AppData> appDataList) {
        // Cancelling first removes an earlier notification 8 even when nothing new is posted.
        NotificationHelper.cancel(8, context);
        if (appDataList == null) {
            SemLog.secI("AbnormalBatteryService", "appDataList is null.");
            return;
        }
        AppOptimizer appOptimizer = new AppOptimizer(context, true);
        // Runs before the size check, so it is called even for an empty list.
        appOptimizer.markNotified(appDataList);

        //appData count to display in notification text message
        int size = appDataList.size();
        EventLogger eventLogger = new EventLogger(context);
        if (size <= 0) {
            eventLogger.logEvent("BatteryDrain", "No app for noti", System.currentTimeMillis());
            SemLog.secI("AbnormalBatteryService", "size of rogue : " + size);
            return;
        }

        // Reports the package names and usage counts before the notification is built.
        saveDrainedAppNames(context, appDataList);

        // A tap opens AbnormalBatteryActivity in a new task with the app list and fromNoti set.
        // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with request code 1, so the
        // extras are fresh.
        Intent targetIntent = new Intent(this, AbnormalBatteryActivity.class);
        targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        targetIntent.putExtra("fromNoti", true);
        targetIntent.putParcelableArrayListExtra("draining_app_data", appDataList);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 1, targetIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        // The plural string takes size both to choose its form and as its argument. For example, 3
        // apps gives the plural form with "3" filled in.
        NotificationHelper.NotificationBuilder notificationBuilder =
                new NotificationHelper.NotificationBuilder(context)
                        .setSmallIcon(R.drawable.stat_notify_smart_manager)
                        .setContentTitle(context.getResources().getString(R.string.notification_ab_battery_title))
                        .setContentText(context.getResources().getQuantityString(R.plurals.draining_app_noti_description, size, size))
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setContentIntent(contentIntent)
                        .setColor(context.getColor(R.color.score_state_bad_color))
                        .setStyle(new Notification.BigTextStyle()
                                .bigText(context.getResources().getQuantityString(R.plurals.draining_app_noti_description, size, size)),
                                null,
                                context.getResources().getQuantityString(R.plurals.draining_app_noti_description, size, size))
                        .setAutoCancel(true)
                        .setOnlyAlertOnce(true)
                        .setShowWhen(true)
                        .setLocalOnly(true);

        NotificationHelper notificationHelper = notificationBuilder.build();
        // Uses the same id 8 that was cancelled at the start of this method.
        notificationHelper.notify(8, notificationHelper);
        eventLogger.logEvent("BatteryDrain", "Notified", System.currentTimeMillis());
    }

    private void recordDrainHistory(Context context, ArrayList<AppData> appDataList) {
        AppHistoryManager appHistoryManager = new AppHistoryManager(context);
        appHistoryManager.recordHistory(context, appDataList, 30);
    }

    private void saveDrainedAppNames(Context context, ArrayList<AppData> appDataList) {
        // Three parallel arrays: index i in each one describes the same app.
        String[] drainingApps = new String[appDataList.size()];
        String[] type = new String[appDataList.size()];
        long[] counts = new long[appDataList.size()];
        for (int i = 0; i < appDataList.size(); i++) {
            type[i] = "NDNI";
            drainingApps[i] = appDataList.get(i).getPackageName();
            // Usage is cast to long and then scaled by 1000. For example, a usage of 5 gives 5000.
            counts[i] = (long) appDataList.get(i).getAbnormalBatteryUsage() * 1000L;
            SemLog.secD("SmLog", "[" + i + "] draining app name : " + drainingApps[i] + " / count : " + counts[i]);
        }
        CrashStatsReporter.reportDrainedApps(context, type, drainingApps, counts);
    }

    public void showSystemAppNotification(Context context, ArrayList<AppData> appDataList) {
        // Follows the same cancel-then-return pattern as the normal notification, with id 11.
        NotificationHelper.cancel(11, context);
        if (appDataList == null) {
            SemLog.secI("AbnormalBatteryService", "appDataList is null.");
            return;
        }
        AbnormalAppManager appManager = new AbnormalAppManager(context);
        // Only apps that pass AbnormalAppManager.filterApps reach the notification. If none pass,
        // nothing is posted.
        ArrayList<AppData> appListfilteredBySCPM = appManager.filterApps(appDataList);
        if (appListfilteredBySCPM.isEmpty()) {
            SemLog.secI("AbnormalBatteryService", "appListfilteredBySCPM is empty");
            return;
        }
        SemLog.secV("AbnormalBatteryService", "createNotification");
        Intent targetIntent = new Intent(this, AbnormalSystemAppDialog.class);

        // SINGLE_TOP together with CLEAR_TOP reuses an existing dialog on top of the stack.
        // FLAG_UPDATE_CURRENT keeps PendingIntent 1004 but replaces its extras.
        targetIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        targetIntent.putParcelableArrayListExtra("systemApp", appListfilteredBySCPM);

        PendingIntent contentIntent = PendingIntent.getActivity(context,
                1004, targetIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationHelper.NotificationBuilder notificationBuilder =
                new NotificationHelper.NotificationBuilder(context)
                        .setSmallIcon(R.drawable.stat_notify_smart_manager)
                        .setContentTitle(context.getString(R.string.notification_ab_system_app_title))
                        .setContentText(context.getString(R.string.notification_ab_system_app_desc_tv))
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setContentIntent(contentIntent)
                        .setColor(context.getColor(R.color.score_state_bad_color))
                        .setStyle(new Notification.BigTextStyle()
                                .bigText(context.getString(R.string.notification_ab_system_app_desc_tv)),
                                null,
                                context.getString(R.string.notification_ab_system_app_desc_tv))
                        .setAutoCancel(true)
                        .setOnlyAlertOnce(true)
                        .setLocalOnly(true);
        NotificationHelper notificationHelper = notificationBuilder.build();
        notificationHelper.notify(11, notificationHelper);
    }

    private void splitDrainedApps(Context context, ArrayList<AppData> finalDrainAppData) {
        // Both lists are cleared first because they are fields that would otherwise keep apps from
        // the previous intent.
        systemDrainApps.clear();
        normalDrainApps.clear();
        for (AppData tempAppData : finalDrainAppData) {
            // Classifies an app as a system app when its description contains "system". Every app,
            // of either kind, is then passed to updateAppData.
            if (tempAppData.getDescription().contains("system")) {
                systemDrainApps.add(tempAppData);
                SemLog.secD("AbnormalBatteryService", "Draining system app. Package : "
                        + tempAppData.getPackageName() + " List size : " + systemDrainApps.size());
            } else {
                normalDrainApps.add(tempAppData);
                SemLog.secD("AbnormalBatteryService", "Draining normal app. Package : "
                        + tempAppData.getPackageName() + " List size : " + normalDrainApps.size());
            }
            AppController.updateAppData(context, tempAppData);
        }
    }

    private void handleSavableApps(final Context context, final ArrayList<AppData> appList) {

        AppOptimizer appOptimizer = new AppOptimizer(context, false);
        // Membership uses AppData.contains, that is equals. Apps not in the savable list are
        // collected for restriction; those in it become the notified apps.
        final ArrayList<AppData> savableList = appOptimizer.getSavableApps(context);
        final ArrayList<PkgUid> restrictList = new ArrayList<>();
        SemLog.v("AbnormalBatteryService", "savableList size : " + savableList.size());

        AppDisabler appDisabler = new AppDisabler(context, false);
        // Refilled from scratch on each call; notifyFinalApps and recordDrainHistory read it
        // afterwards.
        finalDrainApps.clear();
        for (final AppData appData : appList) {
            if (!savableList.contains(appData)) {
                restrictList.add(appData.getPkgUid());
                continue;
            }

            finalDrainApps.add(appData);
            sendDrainEvent(context, appData);
        }

        if (!restrictList.isEmpty()) {
            // All the non-savable apps are disabled in a single call, with code 1004.
            appDisabler.disablePkgs(1004, restrictList);
        }
    }
    private void sendDrainEvent(final Context context, final AppData appData) {
        final long value;
        // "kill" is checked first, so a description containing both words gives 2. A value of 0
        // sends no event.
        if (appData.getDescription().contains("kill")) {
            value = 2;
        } else if (appData.getDescription().contains("whitelist")) {
            value = 1;
        } else {
            value = 0;
        }
        if (value != 0) {
            AnalyticsLogger.sendEvent(context.getString(R.string.screen_BatteryDrainingAppsNotification),
                context.getString(R.string.event_SystemWhiteListAppDetected), value);
        }
    }

    private void updateDrainedApps(final Context context, final ArrayList<AppData> appList) {
        for (final AppData appData : appList) {
            // Pushes each analyzed app to AppController, in the same way splitDrainedApps does in
            // the older flow.
            AppController.updateAppData(context, appData);
        }
    }
}
