/*
 * Routes system and app broadcasts, by action string, to services, activities, notification
 * cancellation, preference writes or job scheduling. Most branches copy extras from the incoming
 * intent onto an explicit service intent and start that service. The battery-deterioration branch
 * keeps its state in BatteryPrefs and in a persisted periodic job with id 1020; the clearing path
 * cancels that job, an alarm and a notification. The private helpers each carry out one branch,
 * and none of them keep state between calls apart from these preferences, the job and the
 * notifications.
 */
package com.samsung.android.sm.common;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SemSystemProperties;
import android.util.Log;

import com.samsung.android.sm.base.BatteryPrefs;
import com.samsung.android.sm.base.SmApplication;
import com.samsung.android.sm.base.KnoxDesktopHandler;
import com.samsung.android.sm.base.CrashStatsReporter;
import com.samsung.android.sm.base.util.AccessChecker;
import com.samsung.android.sm.base.util.UserIdProvider;
import com.samsung.android.sm.common.util.AutoRestartHelper;
import com.samsung.android.sm.common.util.DeviceFeatureChecker;
import com.samsung.android.sm.common.util.EulaPrefs;
import com.samsung.android.sm.logging.EventLogger;
import com.samsung.android.sm.service.AtCommandService;
import com.samsung.android.sm.service.BatteryDeteriorationJobService;
import com.samsung.android.sm.service.BootCompletedService;
import com.samsung.android.sm.service.InitService;
import com.samsung.android.sm.service.PackageRemovedService;
import com.samsung.android.sm.ui.notification.AbnormalBatteryAppNotificationService;
import com.samsung.android.sm.ui.notification.CloudSyncWarningNotificationService;
import com.samsung.android.sm.ui.notification.CrashAppNotificationService;
import com.samsung.android.sm.ui.notification.FDOFNotificationService;
import com.samsung.android.sm.ui.notification.HighCPUConsumingService;
import com.samsung.android.sm.ui.notification.KillApplicationService;
import com.samsung.android.sm.ui.notification.NotificationHelper;
import com.samsung.android.sm.ui.security.NotificationService;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Receiver for system and app broadcasts handled by Smart Manager.
 */
public class AlreToReceiver extends BroadcastReceiver {

    /**
     * Shared tag for every Log and SemLog call in this receiver.
     */
    private final String logTag = "DMT-SMReceiver";

    public AlreToReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored before the context or the action is read.
        if (intent == null) {
            return;
        }

        // The boot, package-removed, BCS request and setup-wizard branches use the application
        // context, while most other branches pass the receiver's own context.
        Context appContext = context.getApplicationContext();
        String action;
        action = intent.getAction();
        Intent serviceIntent;
        Log.i(logTag, "Received : " + action);

        // Actions not listed below match no case, so nothing is done for them.
        switch (action) {
            case Intent.ACTION_BOOT_COMPLETED:
                // Both boot services are started in one try block, so if
                // BootCompletedService.start throws, InitService.start is skipped and the
                // exception is only logged.
                try {
                    BootCompletedService.start(appContext);
                    InitService.start(appContext);
                } catch (Exception e) {
                    SemLog.secW(logTag, "error", e);
                }
                break;

            // Both action names share one path, but only the bartender variant has its package
            // list filtered and forwarded.
            case "sec.intent.action.BATTERY_ABUSE":
            case "com.sec.android.bartender.action.BATTERY_ABUSE":
                serviceIntent = new Intent(context, AbnormalBatteryAppNotificationService.class);

                if (action.equals("com.sec.android.bartender.action.BATTERY_ABUSE")) {
                    ArrayList<String> reportedPackageList = intent.getStringArrayListExtra("PACKAGE_NAME");
                    ArrayList<Integer> reportedPackageUserId = intent.getIntegerArrayListExtra("USERID");

                    // The two lists are parallel: index i of the package list pairs with index i
                    // of the user-id list.
                    if ((reportedPackageList != null) && (reportedPackageUserId != null)) {
                        Log.i(logTag, "before reportedPackageList : " + reportedPackageList.size());

                        try {
                            // Only the first cloud package entry is handled: it gets its own
                            // warning service and is removed from both lists at the same index.
                            // For example, packages ["a", cloud, "b"] with users [0, 0, 10] become
                            // ["a", "b"] with [0, 10].
                            for (int i = 0; i < reportedPackageList.size(); i++) {

                                if ("com.samsung.android.scloud".equals(reportedPackageList.get(i))) {
                                    startCloudSyncWarning(context, action, reportedPackageList.get(i), reportedPackageUserId.get(i));

                                    reportedPackageList.remove(i);
                                    reportedPackageUserId.remove(i);
                                    break;
                                }
                            }
                        } catch (IndexOutOfBoundsException e) {
                            SemLog.secW(logTag, "error", e);
                        }
                        Log.i(logTag, "after reportedPackageList : " + reportedPackageList.size());

                        // Extras are attached only when both lists still have entries, so if the
                        // cloud package was the only entry, the service starts with the action and
                        // no package extras.
                        if (!reportedPackageList.isEmpty() && !reportedPackageUserId.isEmpty()) {
                            serviceIntent.putStringArrayListExtra("PACKAGE_NAME", reportedPackageList);
                            serviceIntent.putIntegerArrayListExtra("USERID", reportedPackageUserId);
                        }
                    }
                }

                // The service intent always carries the incoming action, whichever of the two
                // names arrived.
                serviceIntent.setAction(action);
                context.startService(serviceIntent);
                break;

            case "com.sec.android.action.STEADY_BATTERY_DRAIN":
            case "com.sec.android.bartender.action.STEADY_BATTERY_DRAIN":
                // Both lists are forwarded unchanged, including null when the broadcast lacks
                // them.
                serviceIntent = new Intent(context, KillApplicationService.class);
                serviceIntent.putStringArrayListExtra("PACKAGE_NAME", intent.getStringArrayListExtra("PACKAGE_NAME"));
                serviceIntent.putIntegerArrayListExtra("USERID", intent.getIntegerArrayListExtra("USERID"));
                context.startService(serviceIntent);
                break;

            case "com.samsung.server.BatteryService.action.ACTION_POPUP_BATTERY_DETERIORATION":
                // A missing extra reads as 0, which takes the clearing branch below.
                int deterioration = intent.getIntExtra("deterioration", 0);

                Log.i(logTag, "ACTION_BATTERY_DETERIORATION with extra : "
                        + deterioration);

                boolean isBadState = BatteryPrefs.getInstance(context).isDeteriorationBadState();
                SemLog.i(logTag, "battery deterioration isBadState : " + isBadState);
                // A value of 15 starts tracking only when neither the detected flag nor the bad
                // state is already set. Once the bad state is stored, repeated broadcasts do not
                // reschedule the job.
                if (15 == deterioration) {
                    if (!BatteryPrefs.getInstance(context).isDeteriorationDetected() && !isBadState) {
                        setBatteryDeteriorationState(context, true);

                        if (BatteryPrefs.getInstance(context).isDeteriorationTestMode()) {
                            SemLog.d(logTag, "deteriorationtest on");
                            // 600000 ms gives a 10-minute period in test mode; the 604800000 ms
                            // below is 7 days.
                            scheduleBatteryDeteriorationJob(context, 600000L);
                        } else {
                            SemLog.d(logTag, "deteriorationtest off");
                            scheduleBatteryDeteriorationJob(context, 604800000L);
                        }
                    }
                } else {
                    // Any other value clears tracking, but only if the bad state was set. The
                    // saved values are reset, job 1020 and the notification alarm are cancelled,
                    // and notification 15 is dismissed.
                    if (isBadState) {
                        setBatteryDeteriorationState(context, false);
                        cancelBatteryDeteriorationJob(context);
                        cancelBatteryDeteriorationNoti(context);
                        dismissBatteryDeteriorationNoti(context);
                    }
                }
                break;

            case "com.samsung.android.sm.security.service.ACTION_EULA_NOTIFICATION":
                // The EULA notification and the decline handling are both skipped when
                // SmApplication.isPropertyEnabled("security.remove") returns true.
                if (!SmApplication.isPropertyEnabled("security.remove")) {
                    showSecurityEulaNotification(context);
                }
                break;

            case "com.samsung.android.sm.ACTION_SECURITY_EUALA_IGNORE_BUTTON":
                if (!SmApplication.isPropertyEnabled("security.remove")) {
                    declineSecurityEula(context);
                }
                break;

            case "com.samsung.android.sm.ACTION_UNINSTALL_BUTTON":
                startUninstallDialog(context, intent);
                break;

            case "com.samsung.android.sm.ACTION_CRASH_DISMISS_BUTTON":
                // Each dismiss action cancels one fixed notification id and does nothing else.
                NotificationHelper.cancel(6, context);
                break;

            case "com.samsung.android.sm.ACTION_UNUSED_APPS_DISMISS_BUTTON":
                NotificationHelper.cancel(2356, context);
                break;

            case "com.samsung.android.sm.ACTION_APP_LOCKING_DISMISS_BUTTON":
                NotificationHelper.cancel(2354, context);
                break;

            case "com.samsung.android.sm.ACTION_ERROR":
                startCrashService(context, intent);
                break;

            case "com.samsung.android.sm.ACTION_DISMISS_ABNORMAL_BATTERY_NOTI":
                NotificationHelper.cancel(8, context);
                break;

            case "com.sec.android.action.HIGH_CPU_USAGE":
            case "com.sec.android.bartender.action.HIGH_CPU_USAGE":
                serviceIntent = new Intent(context, HighCPUConsumingService.class);
                serviceIntent.putStringArrayListExtra("PACKAGE_NAME", intent.getStringArrayListExtra("PACKAGE_NAME"));
                serviceIntent.putIntegerArrayListExtra("PID", intent.getIntegerArrayListExtra("PID"));
                // The service gets a fixed show action instead of the incoming one, and the PID
                // list is forwarded in place of user ids.
                serviceIntent.setAction("com.samsung.android.sm.ACTION_SHOW_HIGH_CPU_CONSUMING");
                context.startService(serviceIntent);
                break;

            case Intent.ACTION_PACKAGE_REMOVED:
                PackageRemovedService.start(appContext, intent);
                break;

            case "com.samsung.android.sm.ACTION_DISABLE_AUTORUN":
                blockAutorun(intent, context);
                break;

            case "com.samsung.intent.action.BCS_REQUEST":
                AtCommandService.start(appContext, intent);
                break;

            case "samsung.intent.action.knox.TIMA_APPLICATION":
                // Both TIMA actions write "false" to security.tima.safe_mode only when the
                // property check passes and the device reports TIMA support. Only this action also
                // opens the security screen.
                if (!SmApplication.isPropertyEnabled("security.remove") && new DeviceFeatureChecker().isTimaSupported()) {
                    SemSystemProperties.set("security.tima.safe_mode", "false");
                    startSecurityActivity(context);
                }
                break;

            case "samsung.intent.action.knox.TIMA_NOTIFICATION":
                if (!SmApplication.isPropertyEnabled("security.remove") && new DeviceFeatureChecker().isTimaSupported()) {
                    SemSystemProperties.set("security.tima.safe_mode", "false");
                }
                break;

            case "com.samsung.intent.action.EMERGENCY_STATE_CHANGED":
                // The "reason" extra, defaulting to 0, picks the branch: 2 cancels notification id
                // -1, 5 starts NotificationService with the emergency-disabled action, and any
                // other value does nothing.
                int state = intent.getIntExtra("reason", 0);

                SemLog.i(logTag, "Emergency mode changed : state = " + state);
                if (state == 2) {
                    NotificationHelper.cancel(-1, context);
                } else if (state == 5) {
                    serviceIntent = new Intent(appContext, NotificationService.class);
                    serviceIntent.setAction("com.samsung.android.sm.security.service.ACTION_EMERGENCY_MODE_DISABLED");
                    appContext.startService(serviceIntent);
                }
                break;
            case "com.samsung.android.appwidget.action.APPWIDGET_UNBIND":
                serviceIntent = new Intent(context, FDOFNotificationService.class);
                serviceIntent.setAction("com.samsung.android.sm.ui.notification.FDOFNotificationService");
                // The widget package name is forwarded under the same extra key it arrived with.
                serviceIntent.putExtra("appWidgetPackageName", intent.getStringExtra("appWidgetPackageName"));
                context.startService(serviceIntent);
                break;

            case "android.app.action.EXIT_KNOX_DESKTOP_MODE":
                // Knox desktop exit is handled unless SmApplication.isPropertyEnabled("nos")
                // returns true.
                if (!SmApplication.isPropertyEnabled("nos")) {
                    KnoxDesktopHandler knoxDesktopHandler = new KnoxDesktopHandler();
                    knoxDesktopHandler.handleExit(context);
                }
                break;

            case "com.sec.android.app.secsetupwizard.SETUPWIZARD_COMPLETE":
            case "com.sec.android.app.setupwizard.SETUPWIZARD_COMPLETE":
                try {
                    // Records the wall-clock time at which the setup wizard finished; any failure
                    // is logged and not rethrown.
                    long currentTime = System.currentTimeMillis();

                    BatteryPrefs resultPrefs = BatteryPrefs.getInstance(appContext);

                    resultPrefs.setSetupWizardCompleteTime(currentTime);
                    SemLog.secD(logTag, "SetupWizard Complete Time : " + currentTime);
                } catch (Exception e) {
                    SemLog.secW(logTag, "error", e);
                }
                break;

        }
    }

    /**
     * Opens the activity for the action returned by CommonUtils.getSecurityAction(), marked with
     * fromNoti. FLAG_ACTIVITY_NEW_TASK is needed because a receiver context has no activity task,
     * and SINGLE_TOP reuses an instance already on top.
     */
    private void startSecurityActivity(Context context) {
        Intent intent = new Intent();
        intent.setAction(CommonUtils.getSecurityAction());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("fromNoti", true);

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // A missing activity only prints a stack trace, so the receiver does not crash.
            e.printStackTrace();
        }
    }


    /**
     * Relays crash details to CrashAppNotificationService; userId falls back to
     * UserIdProvider.getUserId() when the broadcast has no userId extra.
     */
    private void startCrashService(Context context, Intent intent) {
        Intent serviceIntent = new Intent(context, CrashAppNotificationService.class);

        serviceIntent.putExtra("pkgName", intent.getStringExtra("pkgName"));
        serviceIntent.putExtra("userId", intent.getIntExtra("userId", UserIdProvider.getUserId()));
        serviceIntent.putExtra("type", intent.getStringExtra("type"));

        try {
            context.startService(serviceIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSecurityEulaNotification(Context context) {
        Intent intent = new Intent("com.samsung.android.sm.ACTION_SHOW_SECURITY_EULA_HEADUP");
        intent.setClassName(context, "com.samsung.android.sm.ui.notification.SecurityEulaNotificationService");
        context.startService(intent);
    }

    /**
     * Cancels the notification whose button was pressed (id from notification_id, default 0), runs
     * AccessChecker.check, then opens the uninstall dialog with the packages as a String array and
     * the message text.
     */
    private void startUninstallDialog(Context context, Intent intent) {
        int notificationId = intent.getIntExtra("notification_id", 0);
        NotificationHelper.cancel(notificationId, context);

        AccessChecker.check(context);

        Intent activityIntent = new Intent();
        activityIntent.setAction("com.samsung.android.sm.ACTION_UNINSTALL_DIALOG");
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        activityIntent.putExtra("problematic_packages", toStrings(intent.getCharSequenceArrayExtra("problematic_packages")));
        activityIntent.putExtra("uninstall_dialog_msg", intent.getStringExtra("uninstall_dialog_msg"));

        try {
            context.startActivity(activityIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does the same cancel and access check as the uninstall path, but sends the packages to
     * CrashAppNotificationService under ACTION_BLOCK_AUTORUN instead of opening an activity.
     */
    private void blockAutorun(Intent intent, Context context) {
        Intent bridgeServiceIntent;
        int notificationId = intent.getIntExtra("notification_id", 0);
        NotificationHelper.cancel(notificationId, context);

        AccessChecker.check(context);

        bridgeServiceIntent = new Intent(context, CrashAppNotificationService.class);
        bridgeServiceIntent.setAction("com.samsung.android.sm.ACTION_BLOCK_AUTORUN");
        bridgeServiceIntent.putExtra("problematic_packages", toStrings(intent.getCharSequenceArrayExtra("problematic_packages")));

        context.startService(bridgeServiceIntent);
    }

    // The uninstall dialog and the crash service read the packages as a String array.
    private static String[] toStrings(CharSequence[] packages) {
        // A null array stays null; each element goes through String.valueOf, so a null element
        // becomes the text "null".
        return packages == null ? null : Arrays.stream(packages).map(String::valueOf).toArray(String[]::new);
    }

    /**
     * Declining cancels notification 9, stores the declined flag in EulaPrefs and records the
     * disagree event.
     */
    private void declineSecurityEula(Context context) {
        NotificationHelper.cancel(9, context);

        EulaPrefs prefs = new EulaPrefs(context);
        prefs.setEulaDeclined(true);

        CrashStatsReporter.logEvent(context,
                "ISEL",
                "EulaNoti/Disagree");
    }

    /**
     * Sends the single cloud package and its user id to their own service, keeping the incoming
     * action.
     */
    private void startCloudSyncWarning(Context context, String action, String pkgName, int userId) {
        Intent intent = new Intent(context, CloudSyncWarningNotificationService.class);
        intent.setAction(action);
        intent.putExtra("PACKAGE_NAME", pkgName);
        intent.putExtra("USERID", userId);

        context.startService(intent);
    }

    /**
     * With true, the current level and detected flag are copied into the saved slots; with false,
     * the saved level becomes 0 and the saved detected flag becomes false.
     */
    private void setBatteryDeteriorationState(Context context, boolean status) {
        BatteryPrefs prefs = BatteryPrefs.getInstance(context);
        prefs.setDeteriorationBadState(status);
        prefs.setSavedDeteriorationLevel(status ? prefs.getDeteriorationLevel() : 0);
        prefs.setSavedDeteriorationDetected(status ? prefs.isDeteriorationDetected() : status);
    }

    /**
     * Job id 1020 is shared with cancelBatteryDeteriorationJob, and scheduling under an existing
     * id replaces that job. The job is persisted across reboots. An IllegalStateException from
     * schedule is recorded in EventLogger and logged instead of crashing the receiver.
     */
    private void scheduleBatteryDeteriorationJob(Context context, long intervalMillis) {
        SemLog.i(logTag, "scheduleBatteryDeteriorationJob");
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

        JobInfo jobInfo = new JobInfo.Builder(1020, new ComponentName(context, BatteryDeteriorationJobService.class))
                .setPeriodic(intervalMillis)
                .setPersisted(true)
                .build();
        try {
            scheduler.schedule(jobInfo);
        } catch (IllegalStateException e) {
            new EventLogger(context).insert("JobScheduler",
                    "JOB_ID_BATTERY_DETERIORATION_BG fail", System.currentTimeMillis());
            Log.i(logTag, "JobScheduler, JOB_ID_BATTERY_DETERIORATION_BG fail. e : " + e.toString());
        }
    }

    private void cancelBatteryDeteriorationNoti(Context context) {
        // The alarm is identified by this action together with request code 2357.
        AutoRestartHelper.cancelAlarm(context, "com.samsung.android.sm.ACTION_BATTERY_DETERIORATION_NOTI",
                2357);
    }

    private void cancelBatteryDeteriorationJob(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        scheduler.cancel(1020);
    }

    private void dismissBatteryDeteriorationNoti(Context context) {
        NotificationHelper.cancel(15, context);
    }

}
