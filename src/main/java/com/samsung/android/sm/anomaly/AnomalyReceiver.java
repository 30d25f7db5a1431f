/*
 * Routes several system broadcasts to this app's services. Each time, it clones the incoming
 * intent, points the clone at a service class and action, and starts it; start failures are logged
 * and swallowed. Anomaly broadcasts carrying uid and type lists are handled in this user. They are
 * instead re-broadcast to the affected user when that user has its own enabled, installed copy of
 * the config package. File node full and not-full broadcasts share one service, told apart by a
 * boolean extra. No state is kept between calls.
 */
package com.samsung.android.sm.anomaly;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.UserHandle;
import android.util.Log;

import com.samsung.android.sm.anomaly.service.AnomalyLogService;
import com.samsung.android.sm.anomaly.service.AnomalyNotificationService;
import com.samsung.android.sm.anomaly.service.HighCPUUsageService;
import com.samsung.android.sm.anomaly.service.MemoryLeakDetectionService;
import com.samsung.android.sm.anomaly.service.StorageFileNodeService;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;

import app.backup.SupportUtils;
import app.compat.GlobalCompat;
import app.compat.UserUtils;
import app.request.queue.AlreToConfig;
import app.util.PkgUtils;

/**
 * This broadcast receiver listens for following broadcasts
 *  - Anomaly broadcasts, forwarded to the anomaly notification service
 *  - FULL or NOT_FULL broadcast for file node count
 *  - High CPU usage, memory leak and anomaly log broadcasts
 */

public class AnomalyReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {

        // check if the intent is null
        if (intent == null) {
            SemLog.e("DC.AnomalyReceiver", "intent is null");
            return;
        }

        // The application context is used for service starts, the user lookups and the
        // re-broadcast.
        Context appContext = context.getApplicationContext();

        String action = intent.getAction();
        Log.i("DC.AnomalyReceiver", "Received action : " + action);

        // Select action
        if (action != null) {
            switch (action) {
                case "com.sec.android.sdhms.action.NOTIFY_ANOMALY":
                case "com.sec.android.settings.action.ANOMALY_NOTIFY":
                case "com.samsung.MEMORY_ABNORMAL_APP_DETECTION":
                case "com.sec.android.sdhms.action.HIGH_CPU_USAGE_APP":
                    // Both the uid list and the type list must be present and non-empty; if either
                    // check fails, nothing is forwarded.
                    final ArrayList<Integer> uidList = intent.getIntegerArrayListExtra("uid");
                    if (uidList == null || uidList.isEmpty()) {
                        SemLog.e("DC.AnomalyReceiver", "Empty uid list");
                        break;
                    }
                    final ArrayList<Integer> anomalyTypeList = intent.getIntegerArrayListExtra("anomaly_type");
                    if (anomalyTypeList == null || anomalyTypeList.isEmpty()) {
                        SemLog.e("DC.AnomalyReceiver", "Empty type list");
                        break;
                    }
                    // mainUserId is only logged here and does not affect routing.
                    int mainUserId = UserUtils.getMainUserId(appContext);
                    int currentUserIdOfMyProcess = GlobalCompat.getMyUserId();
                    Log.i("DC.AnomalyReceiver", String.format("mainUserId %d, currentUserIdOfMyProcess %d",
                            mainUserId, currentUserIdOfMyProcess));
                    // On this version path, per-user routing is skipped. A clone flagged with
                    // should_filter_apps_for_current_user_profiles goes to the notification
                    // service in this user, and the original intent stays unmodified.
                    if (SupportUtils.isVersionAtLeast180000()) {
                        Intent modifiedIntent = (Intent) intent.clone();
                        modifiedIntent.putExtra("should_filter_apps_for_current_user_profiles", true);
                        startAnomalyNotificationService(appContext, modifiedIntent);
                        break;
                    }
                    // Only the first uid decides the target user for the whole list.
                    final int uid = uidList.get(0);
                    final int userId = GlobalCompat.getUserId(uid);
                    Log.i("DC.AnomalyReceiver", String.format("anomalyUserId %d", userId));
                    // For the same install result, this condition and the next are complements, so
                    // exactly one path runs. For example, if this process runs as user 0 and the
                    // uid belongs to user 10 with the config package usable there, the broadcast
                    // is re-sent to user 10. If the package is not usable there, it is handled
                    // here.
                    if (userId == currentUserIdOfMyProcess || !isDcAppInstalled(appContext, userId)) {
                        startAnomalyNotificationService(appContext, intent);
                    }
                    if (userId != currentUserIdOfMyProcess && isDcAppInstalled(appContext, userId)) {
                        // The original intent is re-sent as the uid's user, and only receivers
                        // holding BATTERY_STATS can receive it.
                        appContext.sendBroadcastAsUser(intent, UserHandle.getUserHandleForUid(uid),
                                "android.permission.BATTERY_STATS");
                    }
                    break;

                // file node full / not full
                case "com.samsung.intent.action.DEVICE_FILENODE_FULL":
                    // Full and not-full go to the same service; only the is_file_node_full extra
                    // differs.
                    startFileNodeFullService(appContext, intent, true);
                    break;
                case "com.samsung.intent.action.DEVICE_FILENODE_NOT_FULL":
                    startFileNodeFullService(appContext, intent, false);
                    break;

                case "com.sec.android.settings.action.ACTION_ANOMALY_LOG":
                    // The clone keeps every extra from the sender, and the action is set to the
                    // same value it arrived with.
                    Intent anomalyLogServiceIntent = (Intent) intent.clone();
                    anomalyLogServiceIntent.setClass(appContext, AnomalyLogService.class);
                    anomalyLogServiceIntent.setAction("com.sec.android.settings.action.ACTION_ANOMALY_LOG");
                    try {
                        appContext.startService(anomalyLogServiceIntent);
                    } catch (Exception e) {
                        SemLog.e("DC.AnomalyReceiver", "Error in handleAnomalyLog e = " + e.toString());
                    }
                    break;

                case "com.sec.android.sdhms.action.MEMLEAK":
                    Intent memoryLeakIntent = (Intent) intent.clone();
                    memoryLeakIntent.setClass(appContext, MemoryLeakDetectionService.class);
                    // Unlike the log case, the action is replaced with this app's own start
                    // action, which the service is expected to check.
                    memoryLeakIntent.setAction("com.samsung.android.sm.ACTION_START_MEMORY_LEAK_DETECTION_SERVICE");
                    try {
                        appContext.startService(memoryLeakIntent);
                    } catch (Exception e) {
                        SemLog.e("DC.AnomalyReceiver", "Error in handleMemoryLeakBroadcast e = " + e.toString());
                    }
                    break;

                case "com.sec.android.sdhms.action.HIGH_CPU_USAGE":
                    Intent highCPUUsageIntent = (Intent) intent.clone();
                    highCPUUsageIntent.setClass(appContext, HighCPUUsageService.class);
                    highCPUUsageIntent.setAction("com.samsung.android.sm.ACTION_START_HIGH_CPU_CONSUMING_NOTIFICATION_SERVICE");
                    try {
                        appContext.startService(highCPUUsageIntent);
                    } catch (Exception e) {
                        SemLog.e("DC.AnomalyReceiver", "Error in handleHighCPUConsumingBroadcast e = "
                                + e.toString());
                    }
                    break;
                // Unlisted actions are ignored, and so is a null action, which skips the switch
                // entirely.
                default:
                    // do nothing
                    break;
            }
        }
    }

    /**
     * Returns true only when the package named by AlreToConfig.resolveConfigPackageName exists for
     * the given user, is enabled and has FLAG_INSTALLED set. The checks run in that order, and the
     * first failure logs its reason and returns false. A new PkgUtils is built on each call.
     */
    public static boolean isDcAppInstalled(Context context, int userId) {
        PkgUtils pkgUtils = new PkgUtils(context);
        ApplicationInfo appInfo =
                pkgUtils.getApplicationInfo(userId, AlreToConfig.resolveConfigPackageName());
        if (appInfo == null) {
            Log.i("DC.AnomalyReceiver", String.format("no dc app in user%d!", userId));
            return false;
        }
        if (!appInfo.enabled) {
            Log.i("DC.AnomalyReceiver", String.format("dc app is not enabled in user%d!", userId));
            return false;
        }
        if ((appInfo.flags & ApplicationInfo.FLAG_INSTALLED) !=
                ApplicationInfo.FLAG_INSTALLED) {
            Log.i("DC.AnomalyReceiver", String.format("dc app is not installed to user%d!", userId));
            return false;
        }
        Log.i("DC.AnomalyReceiver", String.format("dc app is present in user%d", userId));
        return true;
    }

    /**
     * Forwards Anomaly broadcasts to Anomaly notification service
     */
    public static void startAnomalyNotificationService(
            final Context context, final Intent intent) {
        // Cloning leaves the caller's intent unchanged. The explicit class makes this a targeted
        // service start, and any exception from startService is logged so that broadcast handling
        // does not crash.
        Intent notificationIntent = (Intent) intent.clone();
        notificationIntent.setClass(context, AnomalyNotificationService.class);
        notificationIntent.setAction("com.samsung.android.sm.ACTION_START_ANOMALY_NOTIFICATION_SERVICE");
        try {
            context.startService(notificationIntent);
        } catch (Exception e) {
            SemLog.e("DC.AnomalyReceiver", "Error in handleAnomalyBroadcast e = " + e.toString());
        }
    }

    /**
     * Forwards filenode broadcasts to storage file node service
     */
    public static void startFileNodeFullService(final Context context, final Intent intent,
                                                 final boolean isFullNode) {
        Intent fileNodeIntent = (Intent) intent.clone();
        fileNodeIntent.setClass(context, StorageFileNodeService.class);
        fileNodeIntent.setAction("com.samsung.android.sm.ACTION_START_STORAGE_FILE_NODE_FULL_SERVICE");
        // The boolean is the only signal the shared service gets to tell full from not-full.
        fileNodeIntent.putExtra("is_file_node_full", isFullNode);
        try {
            context.startService(fileNodeIntent);
        } catch (Exception e) {
            SemLog.e("DC.AnomalyReceiver", "Error in handleStorageFileNodeFull e = " + e);
        }
    }
}
