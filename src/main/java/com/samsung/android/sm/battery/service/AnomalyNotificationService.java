/*
 * Turns anomaly reports into per-app BatteryIssueEntity objects on IntentService's worker thread.
 * The report arrives as parallel lists in an intent, and each index describes one app. Cloud-sync
 * entries raise a separate warning, and entries with reason 10 may be released from restriction.
 * The remaining entries are filtered. Each survivor is then either auto-restricted, or put to deep
 * sleep and possibly named in one battery notification. onStartCommand fills the shared context
 * and notifier fields before the base class queues the intent, so the handlers can use them. The
 * cloud-sync warning is limited to once per day by a timestamp kept in PrefsStore and written only
 * when that warning is shown.
 */
package com.samsung.android.sm.battery.service;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;
import android.util.Pair;

import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.entity.BatteryIssueEntity;
import com.samsung.android.sm.battery.entity.BatteryIssueItem;
import com.samsung.android.sm.common.config.AnomalyTypeMapper;
import com.samsung.android.sm.common.config.BatteryPolicy;
import device.scpm.PrefsStore;
import com.samsung.android.sm.common.notification.NotificationHelper;
import com.samsung.android.sm.base.AppContextResolver;
import com.samsung.android.sm.common.utils.AppLabelUtil;
import com.samsung.android.sm.common.utils.NotificationChannelUtils;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.core.samsunganalytics.AnalyticsLogger;
import com.samsung.android.sm.framework.channel.ChannelIds;
import com.samsung.android.sm.framework.feature.AppUserResolver;
import app.compat.DcFeatureConfig;
import com.samsung.android.sm.history.SdhmsIntegrationService;
import com.samsung.android.sm.power.anomaly.AnomalyFilter;
import com.samsung.android.sm.power.anomaly.FilterPolicy;
import anomaly.AnomalyReasons;
import com.samsung.android.sm.power.data.app.AppListProviderImpl;
import com.samsung.android.sm.power.data.app.AppSleepManager;
import com.samsung.android.sm.power.data.app.AppSleepManagerImpl;
import com.samsung.android.sm.power.data.app.BatteryAppList;
import com.samsung.android.sm.power.logging.EventLogger;
import com.samsung.android.sm.power.restriction.AutoRestrictor;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.List;

public class AnomalyNotificationService extends IntentService {

    private static final String TAG = "DC.AnomalyNotiService";
    /**
     * Set in onStartCommand and, if still null, again in handleAnomalyIntent; every helper below
     * reads it.
     */
    private Context context;
    /**
     * Supplies the launchable-app list for filtering and the exception-app list for releases.
     */
    private BatteryAppList notifier;

    public AnomalyNotificationService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) return;

        if (intent.getAction() != null) {
            switch (intent.getAction()) {
                case "com.samsung.android.sm.ACTION_START_ANOMALY_NOTIFICATION_SERVICE":
                    handleAnomalyIntent(intent);
                    break;
                case "com.samsung.android.sm.ACTION_TEST_CLOUD_SYNC_WARNING":
                    notifyCloudSyncWarningIfDue();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Assigned before super.onStartCommand because the base class queues the intent for
        // onHandleIntent, which reads both fields.
        this.context = getBaseContext();
        notifier = new AppListProviderImpl(context);
        super.onStartCommand(intent, flags, startId);
        return START_NOT_STICKY;
    }

    /**
     * Builds entities from the intent and splits them into cloud-sync, release and candidate sets.
     * It filters the candidates, then restricts or sleeps each one. At most one notification is
     * shown, built from the first notified entity.
     */
    private void handleAnomalyIntent(Intent intent) {
        if (context == null) {
            context = getBaseContext();
            if (context == null) {
                Log.e(TAG, "Context is null but we can not know the root cause. So drop this event");
                return;
            }
        }

        com.samsung.android.sm.logging.EventLogger mLogger = new com.samsung.android.sm.logging.EventLogger(context);
        ArrayList<String> pkgList = intent.getStringArrayListExtra("package_name");
        ArrayList<Integer> anomalyUidList = intent.getIntegerArrayListExtra("uid");
        ArrayList<Integer> anomalyTypeList = intent.getIntegerArrayListExtra("anomaly_type");
        ArrayList<Integer> anomalyActionList = intent.getIntegerArrayListExtra("auto_restriction");
        ArrayList<Integer> anomalyReasonList = intent.getIntegerArrayListExtra("reason");


        // The lists are read by index i over pkgList, so the uid and action lists must be at least
        // as long as pkgList or get(i) throws. The type and reason lists are used only when their
        // length equals pkgList's, and the reason list may be absent.
        if (pkgList == null || pkgList.isEmpty()
                || anomalyUidList == null || anomalyUidList.isEmpty()
                || anomalyTypeList == null || anomalyTypeList.isEmpty()
                || anomalyActionList == null || anomalyActionList.isEmpty()) {
            Log.e(TAG, "handleAnomaly list mismatched , so return this event");
            return;
        }

        Log.d(TAG, "Handle anomaly in service : lool is in user " + AppUserResolver.getCurrentUserId());

        final ArrayList<BatteryIssueEntity> hallOfFame = new ArrayList<>();
        final ArrayList<BatteryIssueEntity> releaseList = new ArrayList<>();

        boolean cloudSyncWarningNeeded = false;
        // One timestamp serves as the detected time of every entity and as the reference time for
        // the cloud-sync due check.
        long time = System.currentTimeMillis();
        for (int i = 0; i < pkgList.size(); i++) {

            BatteryIssueEntity entity = new BatteryIssueEntity();

            entity.setUid(anomalyUidList.get(i));
            entity.setPkgName(pkgList.get(i));
            entity.setDetectedTime(time);
            entity.setRestrictionType(anomalyActionList.get(i));

            // When the type list's length differs from pkgList's, no type is set and the entity
            // keeps its default anomaly type.
            int anomalySize = anomalyTypeList.size();
            if (anomalySize == pkgList.size()) {
                int type = anomalyTypeList.get(i);
                // Type 13 from the cloud package only raises the warning flag and creates no
                // entity. Types below -1 are skipped. Any other type with no mapping becomes 0;
                // for example, a type that AnomalyTypeMapper does not know is stored as 0.
                if (type == 13 && "com.samsung.android.scloud".equals(pkgList.get(i))) {
                    //If this is CLOUD_SYNC type, we don't need to add it to notification.
                    Log.e(TAG, "ready to send cloud notification");
                    cloudSyncWarningNeeded = true;
                    continue;
                } else if (type < -1) {
                    Log.e(TAG, "Error type. type =" + type);
                    continue;
                } else if (AnomalyTypeMapper.fromType(type) == null) {
                    Log.e(TAG, "Actually this case is error but we adopt this to unknown. type =" + type);
                    type = 0;
                }
                entity.setAnomalyType(type);
            }

            // Default reason code is 3 for restriction type 1 and 4 otherwise. A positive reason
            // from the intent replaces it, and the special-app rule below replaces both.
            if (entity.getRestrictionType() == 1) {
                entity.setReasonCode(3);
            } else {
                entity.setReasonCode(4);
            }

            if (anomalyReasonList != null && anomalyReasonList.size() == pkgList.size()) {
                int reason = anomalyReasonList.get(i);
                // Reason 10 sends the entity to the release list and skips the rest of its
                // handling. Zero or negative reasons keep the default code.
                if (reason == 10) {
                    releaseList.add(entity);
                    continue;
                } else if (reason > 0) {
                    entity.setReasonCode(reason);
                }
            }

            // Special app handling will make higher priority than normal reason
            BatteryPolicy policy = BatteryPolicy.getInstance();
            // The bounds check matters because the type list may be shorter than pkgList. The raw
            // type from the intent is tested, not any remapped value.
            if (i < anomalyTypeList.size() && policy.isSpecialType(anomalyTypeList.get(i)) && policy.isSpecialApp(context, entity.getPkgName())) {
                entity.setReasonCode(5);
            }
            hallOfFame.add(entity);
        }

        if (cloudSyncWarningNeeded) {
            // The warning is sent only when an activity resolves the cloud dashboard action and
            // the last warning was more than one day before this report.
            if (isCloudDashboardAvailable() && isNotificationDue("key_noti_time_for_cloud_sync_warning", time, 1)) {
                sendCloudSyncBroadcast(time);
                notifyCloudSyncWarning(time);
            }
            Log.e(TAG, "cannot trigger cloud sync warning notification");
        }

        // Releases are handled before the empty check, so an intent holding only reason-10 entries
        // still takes effect.
        if (!releaseList.isEmpty()) {
            releaseFilteredApps(releaseList);
        }

        if (hallOfFame.isEmpty()) {
            Log.e(TAG, "handleAnomaly list is empty by some reason , so nothing to do");
            return;
        }

        // A null result means every candidate was filtered out, so neither the integration service
        // nor any restriction runs.
        ArrayList<BatteryIssueEntity> checkedFOMEntities = filterAnomalies(mLogger, hallOfFame);
        if (checkedFOMEntities == null)
            return;

        SdhmsIntegrationService.start(context, new Intent());

        AppSleepManager appSleepManager = new AppSleepManagerImpl();
        // Snapshot of apps already sleeping, taken once before the loop and used to skip entities
        // that were handled before.
        ArrayList autoSleepList = new ArrayList<>(appSleepManager.getSleepingApps(context, 1));
        ArrayList<BatteryIssueEntity> finalFOMEntities = new ArrayList<>();

        for (BatteryIssueEntity entity : checkedFOMEntities) {
            String pkg = entity.getPkgName();
            int uid = entity.getUid();

            // Restriction type 1 means automatic restriction, and such entities never reach the
            // notification. Reason codes 1 to 14 index AnomalyReasons.REASONS directly; anything
            // else, such as 0 or 15, falls back to index 3.
            if (entity.getRestrictionType() == 1) {
                int reason = entity.getReasonCode();
                String reasonStr = (reason > 0 && reason < 15) ? AnomalyReasons.REASONS[reason] : AnomalyReasons.REASONS[3];
                AutoRestrictor.getInstance().apply(context, entity, 1, true, reasonStr);
                Log.i(TAG, "handleAnomaly auto p=" + pkg + " uid=" + uid + " reason=" + reasonStr);
                continue;
            }

            // For the other entities, those already handled are skipped. The rest are put to deep
            // sleep if allowed and skipped otherwise. Sleep is applied whether or not shouldNotify
            // then accepts the entity.
            boolean isAutoSleep = AnomalyFilter.getInstance().isAlreadyHandled(autoSleepList, entity);
            if (isAutoSleep) {
                Log.i(TAG, "notified within 1 day. skip it");
                continue;
            }

            //Enable Deep Sleep automatically if it is allowed
            if (AnomalyFilter.canPutToDeepSleep(context, uid, pkg)) {
                appSleepManager.putToSleep(context, entity, 1);
            } else {
                Log.w(TAG, "This app " + pkg + " " + uid + " can not be put to deep sleep , so we do not handle this anomaly");
                continue;
            }

            if (AnomalyFilter.getInstance().shouldNotify(context, entity)) {
                finalFOMEntities.add(entity);
                Log.i(TAG, "handleAnomaly : Add to notification :  manually p=" + pkg + " uid=" + uid);
            } else {
                Log.i(TAG, "handleAnomaly : Do not add to notification : manually p=" + pkg + " uid=" + uid);
            }
        }

        // Only the first accepted entity decides the notification text, but every accepted entity
        // is written to both loggers.
        if (!finalFOMEntities.isEmpty()) {
            String[] contents = buildNotificationContent(finalFOMEntities.get(0));
            showAnomalyNotification(contents);

            for (BatteryIssueEntity entity : finalFOMEntities) {
                mLogger.add("AnomalyNotification", "Notified : " + entity.getPkgName() + " / reason : " + entity.getReasonCode() + " / type : " + entity.getAnomalyType() + " / restrictionType : " + entity.getRestrictionType(), System.currentTimeMillis());
                String pkgName = entity.getPkgName();
                EventLogger.log(1367, pkgName, Pair.create(1366, entity.getAnomalyType()), Pair.create(1389, AppLabelUtil.getAppName(context, pkgName)));
            }
        }
    }

    /**
     * Sorts candidates into three outcomes. Entities hit by shouldFilterOut get an analytics event
     * and an Anomaly_FilterOut_1 record. Entities that are not eligible, or are eligible but
     * excluded, get an Anomaly_FilterOut_2 record. The rest are kept. FilterPolicy.refresh runs
     * for each entity, before the filter reason is logged. The method returns null rather than an
     * empty list when nothing remains.
     */
    private ArrayList<BatteryIssueEntity> filterAnomalies(com.samsung.android.sm.logging.EventLogger mLogger, ArrayList<BatteryIssueEntity> afterList) {
        ArrayList<BatteryIssueEntity> checkedFOMEntities = new ArrayList<>();
        // The launchable list is fetched once per call and shared by every eligibility check.
        ArrayList launchables = new ArrayList<>(notifier.getLaunchables());
        for (BatteryIssueEntity entity : afterList) {
            FilterPolicy.refresh(context);
            String pkg = entity.getPkgName();
            if (AnomalyFilter.getInstance().shouldFilterOut(context, entity.getUid(), entity.getAnomalyType())) {
                EventLogger.log(1387, pkg, Pair.create(833, entity.getAnomalyType())
                        , Pair.create(1389, AppLabelUtil.getAppName(context, pkg)));
                mLogger.add("Anomaly_FilterOut_1", "filtered : " + pkg + " / reason : " + FilterPolicy.getFilterReason(context), System.currentTimeMillis());
                continue;
            }

            if (AnomalyFilter.isEligible(context, launchables, entity)) {
                if (AnomalyFilter.getInstance().isExcluded(context, entity.getPkgName(), entity.getUid())) {
                    mLogger.add("Anomaly_FilterOut_2", "filtered : " + pkg + " / reason : " + FilterPolicy.getFilterReason(context), System.currentTimeMillis());
                    continue;
                }
                checkedFOMEntities.add(entity);
            } else {
                mLogger.add("Anomaly_FilterOut_2", "filtered : " + pkg + " / reason : " + FilterPolicy.getFilterReason(context), System.currentTimeMillis());
            }
        }

        if (checkedFOMEntities.isEmpty()) {
            Log.v(TAG, "all anomaly pkgs were filtered out");
            return null;
        }
        return checkedFOMEntities;
    }

    /**
     * Maps the uid through AnomalyFilter.getUserId and resolves the label for that package and
     * user.
     */
    private String getAppLabel(String pkg, int uid) {
        final int anomalyUid = AnomalyFilter.getUserId(uid);
        final PkgUid pkgUid = new PkgUid(pkg, anomalyUid);
        final AppContextResolver labelResolver = new AppContextResolver(context);
        return labelResolver.getAppLabel(pkgUid);
    }

    /**
     * Returns {title, description}, and showAnomalyNotification reads index 0 as the title and
     * index 1 as the description. Types 1 and 2 use the wake-up text. Types 13 to 16 and 27 use
     * the background text. 1008 uses the crash text, and 1007 and 1009 use the slow text, each
     * with tablet or phone wording. Any other type gets a generic pair without the app name.
     */
    private String[] buildNotificationContent(BatteryIssueEntity entity) {
        String appName = getAppLabel(entity.getPkgName(), entity.getUid());
        String title;
        String description;

        switch (entity.getAnomalyType()) {
            case 1:
            case 2:
                title = context.getResources().getString(R.string.notification_anomaly_extend_battery_title);
                description = context.getResources().getString(R.string.notification_anomaly_wake_up_desc, appName);
                break;
            case 27:
                title = context.getResources().getString(R.string.notification_anomaly_extend_battery_title);
                description = context.getResources().getString(R.string.notification_anomaly_background_desc, appName);
                break;
            case 13:
            case 14:
            case 15:
            case 16:
                title = context.getResources().getString(R.string.notification_anomaly_extend_battery_title);
                description = context.getResources().getString(R.string.notification_anomaly_background_desc, appName);
                break;
            case 1008:
                title = DcFeatureConfig.isPropertyEnabled("screen.res.tablet") ?
                        context.getResources().getString(R.string.notification_anomaly_tablet_running_smoothly_title) :
                        context.getResources().getString(R.string.notification_anomaly_phone_running_smoothly_title);
                description = DcFeatureConfig.isPropertyEnabled("screen.res.tablet") ?
                        context.getResources().getString(R.string.notification_anomaly_crash_tablet_desc, appName) :
                        context.getResources().getString(R.string.notification_anomaly_crash_phone_desc, appName);
                break;
            case 1007:
            case 1009:
                title = DcFeatureConfig.isPropertyEnabled("screen.res.tablet") ?
                        context.getResources().getString(R.string.notification_anomaly_tablet_running_smoothly_title) :
                        context.getResources().getString(R.string.notification_anomaly_phone_running_smoothly_title);
                description = DcFeatureConfig.isPropertyEnabled("screen.res.tablet") ?
                        context.getResources().getString(R.string.notification_anomaly_slow_tablet_desc, appName) :
                        context.getResources().getString(R.string.notification_anomaly_slow_phone_desc, appName);
                break;
            default:
                title = context.getResources().getString(R.string.notification_anomaly_title);
                description = context.getResources().getString(R.string.notification_anomaly_description);
        }

        return new String[]{title, description};
    }


    /**
     * The test action path checks only the one-day limit and skips the dashboard availability
     * check that handleAnomalyIntent applies.
     */
    private void notifyCloudSyncWarningIfDue() {
        long time = System.currentTimeMillis();
        if (isNotificationDue("key_noti_time_for_cloud_sync_warning", time, 1)) {
            sendCloudSyncBroadcast(time);
            notifyCloudSyncWarning(time);
        }
    }

    /**
     * True when at least one activity resolves the cloud dashboard action, so the notification's
     * tap target can open.
     */
    private boolean isCloudDashboardAvailable() {
        Intent intent = new Intent("com.samsung.android.scloud.app.activity.LAUNCH_DASHBOARD");
        final PackageManager mPm = context.getPackageManager();
        List<ResolveInfo> infoList = mPm.queryIntentActivities(intent, 0);
        Log.i(TAG, "size of list : " + infoList.size());
        return !infoList.isEmpty();
    }

    /**
     * Due only when the stored time plus days × 86,400,000 ms is strictly earlier than time. For
     * example, with days 1 and a stored time T, a call at exactly T + 86,400,000 returns false.
     */
    private boolean isNotificationDue(String KEY, long time, int days) {
        PrefsStore prefs = PrefsStore.getInstance(context);
        long record = prefs.getLong(KEY);
        long nextPopupTime = record + (86400000L * days);

        if (nextPopupTime < time) {
            return true;
        } else {
            Log.i(TAG, "cannot notify within 1day : " + time + " / recorded : " + record);
            return false;
        }
    }

    private void showAnomalyNotification(String[] contents) {
        // Cancelling id 2000 before posting under the same id leaves at most one anomaly
        // notification. FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code
        // 4097.
        NotificationHelper.cancel(context, 2000);
        Intent targetIntent = new Intent("com.samsung.android.sm.ACTION_BATTERY");
        targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        targetIntent.setPackage(context.getPackageName());
        PendingIntent onClickIntent = PendingIntent.getActivity(context,
                4097, targetIntent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);

        new NotificationHelper.NotificationBuilder(context, ChannelIds.BATTERY).setIcon(NotificationChannelUtils.getIcon())
                .setTitle(contents[0])
                .setText(contents[1])
                .setContentIntent(onClickIntent)
                .setBigText(contents[0], contents[1])
                .setAutoCancel(true)
                .build()
                .show(context, 2000);

        AnalyticsLogger.sendEvent(context.getString(R.string.screen_AnomalyNotification),
                context.getString(R.string.event_AnomalyNotification));
    }

    /**
     * The broadcast carries this app's package name and the report time.
     */
    private void sendCloudSyncBroadcast(long time) {
        Intent intent = new Intent("com.samsung.android.scloud.app.BATTERY_USAGE_WARNING");
        intent.putExtra("calling_package", "com.samsung.android.lool");
        intent.putExtra("extra_time", time);
        context.sendBroadcast(intent);
    }

    /**
     * A reason-10 entity is released only if an exception-app entry has reason name REASONS[5] and
     * the same package and uid. The inner break adds each entity at most once, and all matches are
     * unrestricted together in one applyAll call with REASONS[10].
     */
    void releaseFilteredApps(List<BatteryIssueEntity> releaseList) {
        if (releaseList == null || releaseList.isEmpty()) return;

        List<BatteryIssueItem> exceptionApps = notifier.getExceptionApps();
        ArrayList<BatteryIssueItem> pkgReleaseList = new ArrayList<>();

        for (BatteryIssueItem entity : releaseList) {
            String pkg = entity.getPkgName();
            int uid = entity.getUid();
            for (BatteryIssueItem exception : exceptionApps) {
                if (exception.getReasonName() != null && exception.getReasonName().equals(AnomalyReasons.REASONS[5])
                        && pkg.equals(exception.getPkgName()) && uid == exception.getUid()) {
                    pkgReleaseList.add(entity);

                    SemLog.i(TAG, "This " + pkg + " is released by POST_O");
                    break;
                }
            }
        }

        if (!pkgReleaseList.isEmpty())
            AutoRestrictor.getInstance().applyAll(context, pkgReleaseList, 1, false, AnomalyReasons.REASONS[10]);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Posts the cloud-sync warning under id 2003, first cancelling any previous one. The tap opens
     * the cloud dashboard with the given popup time attached.
     */
    public void notifyCloudSyncWarning(long popupTime) {
        NotificationHelper.cancel(context, 2003);
        com.samsung.android.sm.logging.EventLogger mLogger = new com.samsung.android.sm.logging.EventLogger(context);
        Intent targetIntent = new Intent("com.samsung.android.scloud.app.activity.LAUNCH_DASHBOARD");
        targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        targetIntent.putExtra("calling_package", "com.samsung.android.lool");
        targetIntent.putExtra("extra_time", popupTime);

        PendingIntent onClickIntent = PendingIntent.getActivity(context,
                4101, targetIntent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);

        new NotificationHelper.NotificationBuilder(context, ChannelIds.BATTERY).setIcon(NotificationChannelUtils.getIcon())
                .setTitle(context.getResources().getString(R.string.notification_anomaly_title))
                .setText(context.getResources().getString(R.string.notification_cloud_sync_warning_description))
                .setContentIntent(onClickIntent)
                .setBigText(context.getResources().getString(R.string.notification_anomaly_title),
                        context.getResources().getString(R.string.notification_cloud_sync_warning_description))
                .setAutoCancel(true)
                .build()
                .show(context, 2003);

        final long time = System.currentTimeMillis();
        // This stored time, the current time rather than popupTime, is what isNotificationDue
        // compares against to enforce the one-day limit.
        PrefsStore.getInstance(context).putLong("key_noti_time_for_cloud_sync_warning", time);
        mLogger.add("CloudSyncWarning", "Notified", time);

        Log.i(TAG, "triggered");
        AnalyticsLogger.sendEvent(context.getString(R.string.screen_CloudSyncNotification),
                context.getString(R.string.event_CloudSyncNotification));
    }
}
