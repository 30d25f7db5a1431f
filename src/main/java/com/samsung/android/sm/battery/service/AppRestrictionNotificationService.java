/*
 * Turns app-sleep broadcasts into notifications and restriction work, chosen by the "type" extra
 * of one fixed action. "deepsleep" may post notification 2007, then restricts candidate apps
 * through ScpmExclusionManager and RoleDeepSleepManager. Suspicious and malicious types post
 * notification 1002, and the malicious type also stores issue history. A separate check on the
 * same type handles "sleep" (2006), which is posted only while a stored flag says it has never
 * been shown. mContext is set in onStartCommand and re-checked on the worker thread, and shown or
 * dismissed types record their time through BatteryDBUtils.
 */
package com.samsung.android.sm.battery.service;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import app.battery.BatteryDBUtils;

import com.samsung.android.lool.R;
import com.samsung.android.sm.anomaly.receiver.NotificationDismissReceiver;
import com.samsung.android.sm.common.utils.AppRestrictUtil;
import com.samsung.android.sm.history.data.AppIssueHistoryData;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.List;

import app.analytics.util.NamedContext;

import issuehistory.CareReportHistoryDao;

import hqm.HqmPackageProvider;

import analytics.SALogger;

import app.compat.DcFeatureConfig;

import notification.NotificationBuilder;
import notification.NotificationCanceller;
import app.notification.NotificationManagerHelper;

import app.deepsleep.RoleDeepSleepManager;
import app.deepsleep.ScpmExclusionManager;

import device.scpm.PrefsStore;

public class AppRestrictionNotificationService extends IntentService {
    /**
     * Base context shared by every handler; it is filled in onStartCommand and again, as a
     * fallback, in onHandleIntent.
     */
    public Context mContext;

    public AppRestrictionNotificationService() {
        super("DC.ApmNotiService");
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // This is set before super.onStartCommand queues the intent, so the worker thread normally
        // finds it ready. START_NOT_STICKY means a killed process gets no redelivered intent.
        mContext = getBaseContext();
        super.onStartCommand(intent, flags, startId);
        return START_NOT_STICKY;
    }

    public final void recordNotification(String type) {
        // Stores the current time in milliseconds as a decimal string under the type key, giving a
        // last-shown or last-dismissed timestamp per notification type.
        String valueStr = Long.toString(System.currentTimeMillis());
        BatteryDBUtils.updateNotificationTime(mContext, type, valueStr);
    }

    public final void showSuspiciousAppNotification(String type) {
        // The title is the app name, and the body text is chosen for tablet or phone by the
        // screen.res.tablet property.
        String appSleepSuspiciousApps = mContext.getString(R.string.app_name);
        String msg;
        if (DcFeatureConfig.isPropertyEnabled("screen.res.tablet")) {
            msg = mContext.getString(R.string.suspicious_auto_fix_noti_content_tablet);
        } else {
            msg = mContext.getString(R.string.suspicious_auto_fix_noti_content_phone);
        }

        // If notification 1002 is already showing, it is cancelled and the removal is sent as an
        // analytics event. The event id depends on whether the type is deepsleepmalicious. The new
        // notification then takes its place.
        if (NotificationCanceller.isShowing(mContext, "SUSPICIOUS_APP_NOTIFICATION", 1002)) {
            NotificationCanceller.cancel(mContext, 1002);
            SALogger.sendEventWithDetail(mContext.getResources().getString(R.string.screenID_SuspiciousAppsNotification),
                    "deepsleepmalicious".equalsIgnoreCase(type) ? mContext.getString(
                            R.string.eventID_Suspicious_Delete_Suspicious_Apps_Noti_From_Block_Apps_With_Excessive_Ads) : mContext.getString(
                            R.string.eventID_Suspicious_Delete_Suspicious_Apps_Noti_From_Suspicious_Apps), "2");
        }

        // The tap intent and the view-apps button both open the suspicious apps activity in this
        // package with the type attached, under request code 1002. The delete intent goes to
        // NotificationDismissReceiver under request code 10021 with the notification id and type.
        // FLAG_UPDATE_CURRENT refreshes the type extra when a PendingIntent is reused.
        new NotificationManagerHelper(mContext).notify(1002, "SUSPICIOUS_APP_NOTIFICATION", appSleepSuspiciousApps, msg,
                PendingIntent.getActivity(mContext, 1002, new Intent().setAction(
                        "com.samsung.android.sm.cleaner.SUSPICIOUS_APPS_ACTIVITY").setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).setPackage(
                        HqmPackageProvider.getPackageName()).putExtra("type", type), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT),
                PendingIntent.getBroadcast(mContext, 10021, new Intent(mContext,
                        NotificationDismissReceiver.class).setAction("com.samsung.android.sm.anomaly.ACTION_NOTIFICATION_DISMISS")
                        .putExtra("notification_id", 1002).putExtra("type", type),
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT),
                true, new NotificationCompat.Action[]{new NotificationCompat.Action.Builder(0,
                        mContext.getString(R.string.view_apps), PendingIntent.getActivity(mContext, 1002, new Intent().setAction(
                                "com.samsung.android.sm.cleaner.SUSPICIOUS_APPS_ACTIVITY").setFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).setPackage(
                                HqmPackageProvider.getPackageName()).putExtra("type", type),
                                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)).build()});
        // Only deepsleepspecific records a timestamp here; suspicious_app and deepsleepmalicious
        // do not.
        if ("deepsleepspecific".equalsIgnoreCase(type)) {
            recordNotification("deepsleepspecific");
        }
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // The worker can run without onStartCommand having set mContext, so the base context is
        // fetched again; if it is still null, the event is dropped.
        if (mContext == null) {
            mContext = getBaseContext();
            if (mContext == null) {
                Log.e("DC.ApmNotiService",
                        "Context is null but we can not know the root cause. So drop this event");
                return;
            }
        }

        // Intents with any other action are ignored entirely, including the sleep branch further
        // down.
        if ("com.samsung.android.sm.ACTION_START_APP_SLEEP_NOTIFICATION_SERVICE".equals(intent.getAction())) {
            String type = intent.getStringExtra("type");
            SemLog.d("DC.ApmNotiService", "register notification type = " + type);
            if ("deepsleep".equalsIgnoreCase(type)) {
                NamedContext context = NamedContext.create(mContext, this);
                // The manager supplies the candidate list, the role candidates, the excluded
                // candidates and the mIsLegacy flag. That flag gates both the count check and the
                // restriction of excluded apps.
                ScpmExclusionManager scpmExclusionManager = new ScpmExclusionManager(context);
                ArrayList<String> candidateApps = scpmExclusionManager.mCandidateApps;
                List<String> autoRestrictAppList = scpmExclusionManager.mRoleCandidates;
                List<String> excessiveBatteryUsageAppList = scpmExclusionManager.mScpmExcludedCandidates;
                boolean isScpmOnV2 = scpmExclusionManager.mIsLegacy;

                // The notification is skipped only when every candidate app is already excluded
                boolean hasAcceptableCandidates = true;
                if (isScpmOnV2) {
                    try {
                        int excludedAppsCount = autoRestrictAppList.size() + excessiveBatteryUsageAppList.size();
                        Log.i("ScpmExclusionDeepSleepManager",
                                "hasAcceptableCandidateApps candidates:" + candidateApps.size() + ", roleApps:"
                                        + autoRestrictAppList.size() + ", scpmExcluded:" + excessiveBatteryUsageAppList.size()
                                        + ", totalExcluded:" + excludedAppsCount);
                        // Example: 5 candidates with 2 role apps and 3 excluded gives 5 > 5, which
                        // is false, so no notification is posted; with 6 candidates it is posted.
                        // If a size call throws, the flag stays true.
                        hasAcceptableCandidates = candidateApps.size() > excludedAppsCount;
                    } catch (Exception e) {
                        Log.w("ScpmExclusionDeepSleepManager", "error", e);
                    }
                }
                if (hasAcceptableCandidates) {
                    // Any earlier deep-sleep notification is cancelled before a new one is posted.
                    // FLAG_CANCEL_CURRENT replaces the PendingIntent for request code 2007, which
                    // the content tap and the check button share.
                    NotificationCanceller.cancel(mContext, 2007);
                    Intent resultIntent = new Intent("com.samsung.android.sm.ACTION_OPEN_CHECKABLE_LISTACTIVITY");
                    resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    resultIntent.setPackage(HqmPackageProvider.getPackageName());
                    resultIntent.putExtra("startPackage", HqmPackageProvider.getPackageName());
                    resultIntent.putExtra("startFromNoti", true);
                    PendingIntent contentIntent = PendingIntent.getActivity(mContext, 2007, resultIntent,
                            PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    NotificationBuilder builder = new NotificationBuilder(mContext, "BATTERY");
                    builder.setSmallIcon(R.drawable.stat_notify_device_care);
                    builder.setContentTitle(mContext.getResources().getString(R.string.battery_settings_deep_sleep_noti_title));
                    builder.setContentText(mContext.getResources().getString(R.string.battery_settings_deep_sleep_noti_description));
                    builder.setBigTextStyle(mContext.getResources().getString(R.string.battery_settings_deep_sleep_noti_title),
                            mContext.getResources().getString(R.string.battery_settings_deep_sleep_noti_description));
                    builder.setContentIntent(contentIntent);
                    builder.addAction(new NotificationCompat.Action.Builder(0,
                            mContext.getString(R.string.battery_settings_deep_sleep_noti_check_button), contentIntent).build());
                    builder.setAutoCancel(true);
                    NotificationCanceller n = builder.build();
                    n.post(mContext, 2007);
                }
                // Restriction, release and time recording run whether or not the notification was
                // posted.
                scpmExclusionManager.restrictRoleCandidates(autoRestrictAppList);
                if (isScpmOnV2) {
                    try {
                        // Excluded candidates are restricted only on the legacy path and only when
                        // the list is non-empty. The restriction list is built from the same apps
                        // before restrictCandidates runs, and then it is applied.
                        if (!excessiveBatteryUsageAppList.isEmpty()) {
                            AppRestrictUtil appRestrictUtil = new AppRestrictUtil(scpmExclusionManager.mContext);
                            ArrayList excessiveBatteryUsageRestrictedList = scpmExclusionManager.buildRestrictionList(excessiveBatteryUsageAppList);
                            RoleDeepSleepManager.restrictCandidates(appRestrictUtil, excessiveBatteryUsageAppList);
                            RoleDeepSleepManager.applyRestrictions(appRestrictUtil, excessiveBatteryUsageRestrictedList);
                        }
                    } catch (Exception e) {
                        Log.w("ScpmExclusionDeepSleepManager", "error", e);
                    }
                }
                // Runs after every restriction step, and the deep-sleep time is then recorded even
                // when no notification was shown.
                scpmExclusionManager.releaseDeepSleep(true);
                recordNotification("deepsleep");
            } else if ("deepsleepdismiss".equalsIgnoreCase(type)) {
                NotificationCanceller.cancel(mContext, 2007);
                recordNotification("deepsleepdismiss");
            } else if ("deepsleepspecific".equalsIgnoreCase(type) || "suspicious_app".equalsIgnoreCase(
                    type)) {
                showSuspiciousAppNotification(type);
                // The show event carries detail "2" here, while the malicious branch below sends
                // the same event with "1".
                SALogger.sendEventWithDetail(mContext.getString(R.string.screenID_SuspiciousAppsNotification),
                        mContext.getString(R.string.eventID_Suspicious_Apps_Show_Notification), "2");
            } else if ("deepsleepmalicious".equalsIgnoreCase(type)) {
                String malicious = type;
                ArrayList<String> specificPackageList = intent.getStringArrayListExtra("specificpackagelist");
                ArrayList<Integer> specificPackageUidList = intent.getIntegerArrayListExtra(
                        "specificpackageUidlist");
                Context context1 = this.mContext;
                showSuspiciousAppNotification(malicious);
                Context applicationContext = context1.getApplicationContext();
                AppRestrictUtil appRestrictUtil = new AppRestrictUtil(context1);
                CareReportHistoryDao anomalyDaoProxy = new CareReportHistoryDao(context1);
                // Packages and UIDs are paired by index, so history is written only when both
                // lists exist and are equal in length; for example, two packages with two UIDs
                // give two rows tagged 1030 and "deepSleep". The notification has already been
                // shown either way.
                if (specificPackageList == null || specificPackageUidList == null || specificPackageList.size() != specificPackageUidList.size()) {
                    Log.w("DC.ApmNotiService", "VALUE_APM_NOTI_DEEP_SLEEP_MALICIOUS invalid data ");
                } else {
                    for (int i = 0; i < specificPackageList.size(); i++) {
                        String pkg = specificPackageList.get(i);
                        int uid = specificPackageUidList.get(i);
                        anomalyDaoProxy.insertHistory(new AppIssueHistoryData(pkg, uid, 1030, "deepSleep", System.currentTimeMillis(), 0, 0));
                    }
                }
                SALogger.sendEventWithDetail(mContext.getString(R.string.screenID_SuspiciousAppsNotification),
                        mContext.getString(R.string.eventID_Suspicious_Apps_Show_Notification), "1");
            }
            // This is a separate if, not part of the chain above, so it is evaluated for every
            // type; only "sleepdismiss" and "sleep" match it.
            if ("sleepdismiss".equalsIgnoreCase(type)) {
                NotificationCanceller.cancel(mContext, 2006);
                recordNotification("sleepdismiss");
            } else if ("sleep".equalsIgnoreCase(type) && !(PrefsStore.getInstance(mContext).getBoolean(
                    "key_have_ever_posted_app_sleep_notification"))) {
                NotificationCanceller.cancel(mContext, 2006);
                Intent resultIntent = new Intent("com.samsung.android.sm.ACTION_START_APP_POWER_MANAGEMENT_FROM_NOTI");
                resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                resultIntent.setPackage(HqmPackageProvider.getPackageName());
                PendingIntent contentIntent = PendingIntent.getActivity(mContext, 2006, resultIntent,
                        PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                NotificationBuilder builder = new NotificationBuilder(mContext, "BATTERY");
                builder.setSmallIcon(R.drawable.stat_notify_device_care);
                builder.setContentTitle(mContext.getResources().getString(R.string.battery_settings_sleep_noti_title));
                builder.setContentText(mContext.getResources().getString(R.string.battery_settings_sleep_noti_description));
                builder.setContentIntent(contentIntent);
                builder.setBigTextStyle(mContext.getResources().getString(R.string.battery_settings_sleep_noti_title),
                        mContext.getResources().getString(R.string.battery_settings_sleep_noti_description));
                builder.setAutoCancel(true);
                NotificationCanceller n = builder.build();
                n.post(mContext, 2006);
                recordNotification("sleep");
                // The flag is written after posting and recording, so an exception before this
                // point leaves it false and a later event tries again.
                PrefsStore.getInstance(mContext).putBoolean("key_have_ever_posted_app_sleep_notification", true);
            }
        }
    }
}
