/*
 * Turns a broadcast batch of per-app anomaly reports into analytics events, debug dumps, history
 * entries and at most two notifications. onHandleIntent checks the parallel extras and builds
 * AnomalyAppData entries. It narrows them through AnomalyFilter passes into an optimize group and
 * a deep sleep group. Each group goes to an AnomalyEventConsumer and is filtered again to pick the
 * apps to notify; showNotification then posts with texts from buildNotificationTexts or built
 * inline. The context and startTime fields are set at the start of each handled intent and read by
 * all the helpers, so shouldKeepApp, buildNotificationTexts and showNotification expect
 * onHandleIntent to have started.
 */
package com.samsung.android.sm.anomaly.service;

import debug.test.TestPreferenceHandler;

import android.app.ActivityManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.Pair;

import androidx.core.app.NotificationCompat;

import lambda.ClassContext;
import score.filter.ItemMapper;

import com.samsung.android.lool.R;
import com.samsung.android.sm.anomaly.data.AnomalyAppData;
import com.samsung.android.sm.anomaly.receiver.NotificationDismissReceiver;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import app.analytics.util.AppLabelProvider;
import app.analytics.util.AppUtils;
import app.util.AppManagerUtils;

import app.glance2.GlanceHelper;

import app.anomaly.AnomalyFilterLogger;
import app.anomaly.LogActionHelper;
import app.anomaly2.AnomalyDataConsumer;
import classification.AnomalyClassification;
import app.powersave.PolicyLock;

import common.AnomalyStringMapper;
import common.PackageUtils;

import platform.AdRestrictionHelper;
import platform.ButtonStateUtils;
import app.compat.DcFeatureConfig;
import app.compat.SmCompat;

import analytics.SALogger;
import android.app.Service;

import consumer.AnomalyEventConsumer;

import app.anomaly.AnomalyAppLoader;

import eligibility.AnomalyFilter;

import policy.PolicyInChinaHolder;

import app.notification.NotificationBuilder;
import app.notification.NotificationHelper;

import hqm.HqmPackageProvider;

/**
 * IntentService runs onHandleIntent on one worker thread and handles queued intents one at a time,
 * so the context and startTime fields are rewritten only between batches.
 */
public class AnomalyNotificationService extends IntentService {
    private static final String TAG = "DC.AnomalyNotificationService";
    public static final int DEFAULT_TYPE = 0;
    /**
     * Start time of the current batch. It is stamped into every AnomalyAppData as detectedTime and
     * sent as extra_anomaly_timestamp with the battery usage graph launch intent, so both carry
     * the same value.
     */
    public long startTime;
    /**
     * Set from getBaseContext at the start of each onHandleIntent. It is null until the first
     * intent is handled, which is why logInput checks it.
     */
    public Context context;
    public final PolicyLock anomalyHelper = new PolicyLock();

    /**
     * The string names the IntentService worker thread and matches TAG.
     */
    public AnomalyNotificationService() {
        super("DC.AnomalyNotificationService");
    }

    /**
     * Returns false only for system apps that PackageUtils does not exempt; every other entry is
     * kept. When selected equals the entry's user, the service's own context is used. Otherwise a
     * per-user context is created for that package, so the package manager check is made for that
     * user. It relies on the instance's context field already being set.
     */
    public static boolean shouldKeepApp(AnomalyNotificationService anomalyNotificationService, int selected, AnomalyAppData appData) {
        int userId = appData.userId;
        String packageName = appData.packageName;
        Context userContext;
        if (selected == userId) {
            userContext = anomalyNotificationService.context;
        } else {
            userContext = SmCompat.createContextAsUser(anomalyNotificationService.context, packageName, ButtonStateUtils.getUserHandle(userId));
        }
        if (PackageUtils.isSystemApp(userContext.getPackageManager(), packageName) && !PackageUtils.isExemptSystemApp(userContext, packageName)) {
            SemLog.d(TAG, "Skip adding AnomalyDetectionHistoryData because of system app");
            return false;
        }
        return true;
    }

    /**
     * Any value from -1 upward that AnomalyStringMapper cannot map becomes 0, the DEFAULT_TYPE
     * value, and an error is logged. Values below -1 are returned unchanged because the check does
     * not cover them. For example, if 9999 has no mapping it yields 0, while -3 stays -3.
     */
    public static int sanitizeAnomalyType(int type) {
        int sanitizedType = type;
        if (type >= -1 && AnomalyStringMapper.fromType(type) == null) {
            sanitizedType = 0;
            Log.e(TAG, "Actually this case is error but we adopt this to unknown. type =" + type);
        }
        return sanitizedType;
    }

    /**
     * Appends a debug dump record under "AnomalyInput" in the form "tag / value", stamped with the
     * current time. It does nothing before onHandleIntent has set the context.
     */
    public final void logInput(String tag, String value) {
        Context context = this.context;
        if (context == null) {
            return;
        }
        new TestPreferenceHandler(context).saveDump("AnomalyInput", tag + " / " + value, System.currentTimeMillis());
    }

    /**
     * Returns {title, text}, chosen only from the first entry's anomaly type and app label. Other
     * entries matter only through the count in the 5000 branch. The list must be non-empty because
     * get(0) is read; callers call this only after checking that. Types with no branch get the
     * generic title and a description without a label.
     */
    public final String[] buildNotificationTexts(ArrayList list) {
        String title;
        String text;
        AnomalyAppData appData = (AnomalyAppData) list.get(0);
        String packageName = appData.packageName;
        int uniqueId = appData.uid;
        // The user id comes from the uid rather than the entry's userId field, so the label is
        // looked up for the user that uid belongs to.
        int userId = ButtonStateUtils.getUserId(uniqueId);
        PkgUid packageInfo = new PkgUid(packageName, userId);
        AppLabelProvider appLabelProvider = new AppLabelProvider(this.context);
        String label = appLabelProvider.getAppLabel(userId, packageName);
        // Phone and tablet variants differ only in wording; this flag picks between them in the
        // 5000, 1007/1009/1010 and 1008 branches.
        boolean isTablet = DcFeatureConfig.isPropertyEnabled("screen.res.tablet");
        int type = appData.anomalyType;
        // Types 1 and 2 use the wake-up description, and the battery types in the next branch
        // share the background description; both branches use the extend battery title.
        if (type == 1 || type == 2) {
            title = this.context.getResources().getString(R.string.notification_anomaly_extend_battery_title);
            text = this.context.getResources().getString(R.string.notification_anomaly_wake_up_desc, label);
        } else if (type == 27 || type == 1020 || type == 1022 || type == 1501 || type == 13 || type == 14 || type == 15 || type == 16) {
            title = this.context.getResources().getString(R.string.notification_anomaly_extend_battery_title);
            text = this.context.getResources().getString(R.string.notification_anomaly_background_desc, label);
        } else if (type == 5000) {
            int count = list.size();
            if (isTablet) {
                title = this.context.getResources().getString(R.string.notification_anomaly_tablet_running_smoothly_title);
            } else {
                title = this.context.getResources().getString(R.string.notification_anomaly_phone_running_smoothly_title);
            }
            // With two or more entries the plural text receives the count; for example, 3 entries
            // select the quantity string for 3 with 3 as its argument. A single entry names the
            // app by its label instead.
            if (count > 1) {
                if (isTablet) {
                    text = this.context.getResources().getQuantityString(R.plurals.memory_anomaly_noti_description_tablet, count, Integer.valueOf(count));
                } else {
                    text = this.context.getResources().getQuantityString(R.plurals.memory_anomaly_noti_description_phone, count, Integer.valueOf(count));
                }
            } else if (isTablet) {
                text = this.context.getResources().getString(R.string.memory_anomaly_noti_description_tablet_solo_app, label);
            } else {
                text = this.context.getResources().getString(R.string.memory_anomaly_noti_description_phone_solo_app, label);
            }
        } else if (type == 1007 || type == 1009 || type == 1010) {
            if (isTablet) {
                title = this.context.getResources().getString(R.string.notification_anomaly_tablet_running_smoothly_title);
            } else {
                title = this.context.getResources().getString(R.string.notification_anomaly_phone_running_smoothly_title);
            }
            if (isTablet) {
                text = this.context.getResources().getString(R.string.notification_anomaly_slow_tablet_desc, label);
            } else {
                text = this.context.getResources().getString(R.string.notification_anomaly_slow_phone_desc, label);
            }
        } else if (type == 1008) {
            if (isTablet) {
                title = this.context.getResources().getString(R.string.notification_anomaly_tablet_running_smoothly_title);
            } else {
                title = this.context.getResources().getString(R.string.notification_anomaly_phone_running_smoothly_title);
            }
            if (isTablet) {
                text = this.context.getResources().getString(R.string.notification_anomaly_crash_tablet_desc, label);
            } else {
                text = this.context.getResources().getString(R.string.notification_anomaly_crash_phone_desc, label);
            }
        } else {
            title = this.context.getResources().getString(R.string.notification_anomaly_title);
            text = this.context.getResources().getString(R.string.notification_anomaly_description);
        }
        return new String[]{title, text};
    }

    /**
     * Posts notiId on channelId with a tap intent that starts action inside this package and a
     * delete intent for NotificationDismissReceiver. Request codes differ per id, so each id keeps
     * its own PendingIntents. Id 2012 uses 20121 and 20122, 2000 uses 20001 and 20002, and 2013
     * uses 20132 for both. The shared 20132 does not collide because one is an activity
     * PendingIntent and the other a broadcast PendingIntent.
     */
    public final void showNotification(String[] notiText, int notiId, String action, String channelId) {
        // A notification already showing with this id is cancelled first. For ids 2013, 2000 and
        // 2012 a cancel analytics event with detail "2" is sent; other ids are cancelled without
        // an event.
        if (NotificationHelper.isNotificationActive(this.context, channelId, notiId)) {
            NotificationHelper.cancelNotification(this.context, notiId);
            String cancelEventId = null;
            if (notiId == 2013) {
                cancelEventId = this.context.getString(R.string.eventID_Anomaly_Battery_Optimize_Notification_Cancel);
            } else if (notiId == 2000) {
                cancelEventId = this.context.getString(R.string.eventID_Anomaly_Battery_DeepSleep_Notification_Cancel);
            } else if (notiId == 2012) {
                cancelEventId = this.context.getString(R.string.eventID_Anomaly_Memory_DeepSleep_Notification_Cancel);
            }
            if (cancelEventId != null) {
                SALogger.sendEventWithDetail(this.context.getString(R.string.screen_AnomalyNotification), cancelEventId, "2");
            }
        }
        int requestCode = 20121;
        Intent launchIntent = new Intent(action);
        // These flags let the activity start from a service context on a fresh task.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        launchIntent.putExtra("request_id", 1);
        launchIntent.putExtra("from_notification", 1);
        // Id 2013 opens the BatteryChangeSettingFragment directly and carries the fromNoti marker.
        if (notiId == 2013) {
            launchIntent.putExtra("fromNoti", true);
            launchIntent.putExtra("extra_fix_fragment", "BatteryChangeSettingFragment");
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        launchIntent.setPackage(this.context.getPackageName());
        // Only the battery usage graph action gets the scroll-to-issue flag and this batch's
        // startTime.
        if ("com.samsung.android.sm.ACTION_BATTERY_USAGE_GRAPH".equals(action)) {
            launchIntent.putExtra("extra_scroll_to_issue", true);
            launchIntent.putExtra("extra_anomaly_timestamp", this.startTime);
        }
        if (notiId == 2000) {
            requestCode = 20001;
        } else if (notiId == 2013) {
            requestCode = 20132;
        }
        // FLAG_CANCEL_CURRENT makes each post replace the earlier
        // content intent with one carrying the current extras.
        PendingIntent contentIntent = PendingIntent.getActivity(this.context, requestCode, launchIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Intent discardIntent = new Intent(this.context, NotificationDismissReceiver.class);
        discardIntent.setAction("com.samsung.android.sm.anomaly.ACTION_NOTIFICATION_DISMISS");
        discardIntent.putExtra("notification_id", notiId);
        int discardRequestCode = 20122;
        if (notiId == 2000) {
            discardRequestCode = 20002;
        } else if (notiId == 2013) {
            discardRequestCode = 20132;
        }
        // FLAG_UPDATE_CURRENT refreshes the extras so the
        // receiver gets this notification's id.
        PendingIntent discardPendingIntent = PendingIntent.getBroadcast(this.context, discardRequestCode, discardIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationBuilder builder = new NotificationBuilder(this.context, channelId);
        int zeroValue = AppUtils.ZERO_VALUE;
        builder.setSmallIcon(R.drawable.stat_notify_device_care);
        builder.setContentTitle(notiText[0]);
        builder.setContentText(notiText[1]);
        builder.setContentIntent(contentIntent);
        // The delete intent is set straight on the underlying compat builder, and only when that
        // builder exists; otherwise the notification posts without one.
        NotificationCompat.Builder compatBuilder = builder.builder2;
        if (compatBuilder != null) {
            compatBuilder.setDeleteIntent(discardPendingIntent);
        }
        builder.setBigTextStyle(notiText[0], notiText[1]);
        builder.setAutoCancel(true);
        // Only id 2013 gets an action button, and it fires the same tap intent as the notification
        // body.
        if (notiId == 2013) {
            NotificationCompat.Action checkupAction = new NotificationCompat.Action.Builder(0, this.context.getString(R.string.check_app), contentIntent).build();
            builder.addAction(checkupAction);
        }
        builder.getHelper().notify(this.context, notiId);
    }

    /**
     * Sends one analytics event per entry under event resId, with the package name and anomaly
     * type as dimensions; an empty list sends nothing.
     */
    public final void logNotifiedEvents(ArrayList anomalyList, int resId) {
        Iterator it = anomalyList.iterator();
        while (it.hasNext()) {
            AnomalyAppData data = (AnomalyAppData) it.next();
            String[] type = {"pkg_name", "type"};
            String[] value = {data.packageName, String.valueOf(data.anomalyType)};
            SALogger.sendEventWithDimensions(this.context.getResources().getString(R.string.screen_AnomalyNotification), this.context.getString(resId), type, value);
        }
    }

    /**
     * Only the start-anomaly-notification action is handled; a null intent, a null action or any
     * other action is ignored. The extras are parallel lists read by the same index. package_name,
     * uid and anomaly_type must all be present, non-empty and of equal length. auto_restriction
     * and reason are optional and are padded with zeros when empty. The stages run in order:
     * validation, classification, consumers, notification filters, posting, history and a summary
     * dump.
     */
    @Override
    public final void onHandleIntent(Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        if (!"com.samsung.android.sm.ACTION_START_ANOMALY_NOTIFICATION_SERVICE".equals(intent.getAction())) {
            return;
        }
        Log.d(TAG, "Handle anomaly in service : lool is in user " + ButtonStateUtils.getMyUserId());
        // context and startTime are reset for each batch, so every entry built below shares one
        // detection time.
        this.context = getBaseContext();
        this.startTime = System.currentTimeMillis();
        ArrayList<String> pkgName = intent.getStringArrayListExtra("package_name");
        ArrayList<Integer> uid = intent.getIntegerArrayListExtra("uid");
        ArrayList<Integer> anomalyTypes = intent.getIntegerArrayListExtra("anomaly_type");
        // A missing extra becomes an empty list here, which the length checks below then fill with
        // zeros.
        ArrayList nonNullAutoRestriction = (ArrayList) Optional.ofNullable(intent.getIntegerArrayListExtra("auto_restriction")).orElse(new ArrayList<>());
        ArrayList nonNullReason = (ArrayList) Optional.ofNullable(intent.getIntegerArrayListExtra("reason")).orElse(new ArrayList<>());
        Integer zero = 0;
        PolicyInChinaHolder holder;
        if (pkgName != null && !pkgName.isEmpty() && uid != null && !uid.isEmpty() && anomalyTypes != null && !anomalyTypes.isEmpty()) {
            int listSize = pkgName.size();
            // Lists of unequal length would misalign the per-index lookups below, so the whole
            // batch is dropped.
            if (listSize == uid.size() && listSize == anomalyTypes.size()) {
                // Zeros are added only when the list is empty, so a list supplied with a different
                // length is kept as it is. The reason lookups below allow for that by comparing
                // sizes and falling back to 0.
                if (nonNullAutoRestriction.isEmpty()) {
                    for (int i = 0; i < listSize; i++) {
                        nonNullAutoRestriction.add(zero);
                    }
                }
                if (nonNullReason.isEmpty()) {
                    for (int i = 0; i < listSize; i++) {
                        nonNullReason.add(zero);
                    }
                }
                boolean filterForCurrentUserProfiles = intent.getBooleanExtra("should_filter_apps_for_current_user_profiles", false);
                holder = new PolicyInChinaHolder();
                holder.packageNames = pkgName;
                holder.uids = uid;
                holder.anomalyTypes = anomalyTypes;
                holder.autoRestrictions = nonNullAutoRestriction;
                holder.reasons = nonNullReason;
                holder.filterForCurrentUserProfiles = filterForCurrentUserProfiles;
            } else {
                Log.e(TAG, "handleAnomaly list size wrong, so return this event");
                holder = null;
            }
        } else {
            Log.e(TAG, "handleAnomaly list mismatched , so return this event");
            holder = null;
        }
        if (holder == null) {
            return;
        }
        ArrayList anomalyTypeList = holder.anomalyTypes;
        ArrayList pkgList = holder.packageNames;
        // Every incoming entry is logged with its sanitized type before any filtering, including
        // the entries skipped below.
        for (int i = 0; i < pkgList.size(); i++) {
            String[] strArr = {"pkg_name", "type"};
            String[] values = {(String) pkgList.get(i), String.valueOf(sanitizeAnomalyType(((Integer) anomalyTypeList.get(i)).intValue()))};
            SALogger.sendEventWithDimensions(this.context.getResources().getString(R.string.screen_AnomalyNotification), this.context.getString(R.string.eventID_Anomaly_AllList_PackageName), strArr, values);
        }
        ArrayList list = new ArrayList();
        ArrayList uniqueIdList = holder.uids;
        ArrayList autoRestrictionList = holder.autoRestrictions;
        ArrayList reasonList = holder.reasons;
        boolean isFilterForProfiles = holder.filterForCurrentUserProfiles;
        // The profile set is fetched only when filtering is requested. The contains check below is
        // guarded by the same flag, so a null set is never read.
        Set set = isFilterForProfiles ? AdRestrictionHelper.getCurrentProfileUserIds(this.context) : null;
        for (int i = 0; i < pkgList.size(); i++) {
            int anomalyType = (Integer) anomalyTypeList.get(i);
            // An entry whose uid maps to a user outside the current profiles is dropped with
            // analytics reason "1". An entry of type -1 is dropped with reason "2". Both checks
            // use the raw type, so -1 is rejected before sanitizing is applied.
            if (isFilterForProfiles && !set.contains(Integer.valueOf(ButtonStateUtils.getUserId(((Integer) uniqueIdList.get(i)).intValue())))) {
                SemLog.i(TAG, "skip!! not belong to the current user (current user profile). pkg:" + pkgList.get(i) + ",uniqueId:" + uniqueIdList.get(i) + ",auto:" + autoRestrictionList.get(i) + ",type:" + anomalyType + ",reason:" + (reasonList.size() == pkgList.size() ? reasonList.get(i) : zero));
                Context ct = this.context;
                String pkgName1 = (String) pkgList.get(i);
                String[] type = {"pkg_name", "reason"};
                String[] value = {pkgName1, String.valueOf(1)};
                SALogger.sendEventWithDimensions(ct.getString(R.string.screen_AnomalyNotification), ct.getString(R.string.eventID_Anomaly_Removed_MakeAppData_PackageName), type, value);
                logInput("skip not current user profile app", "pkg=" + pkgName1 + ", uniqueId=" + uniqueIdList.get(i) + ", userId=" + ButtonStateUtils.getUserId(((Integer) uniqueIdList.get(i)).intValue()) + ", type=" + anomalyType);
            } else if (anomalyType == -1) {
                SemLog.i(TAG, "skip!! invalid anomaly type. pkg:" + pkgList.get(i) + ",uniqueId:" + uniqueIdList.get(i) + ",auto:" + autoRestrictionList.get(i) + ",type:" + anomalyType + ",reason:" + (reasonList.size() == pkgList.size() ? reasonList.get(i) : zero));
                Context context2 = this.context;
                String pkgName2 = (String) pkgList.get(i);
                String[] dims = {"pkg_name", "reason"};
                String[] vals = {pkgName2, String.valueOf(2)};
                SALogger.sendEventWithDimensions(context2.getString(R.string.screen_AnomalyNotification), context2.getString(R.string.eventID_Anomaly_Removed_MakeAppData_PackageName), dims, vals);
                logInput("skip invalid anomaly type", "pkg=" + pkgName2 + ", uniqueId=" + uniqueIdList.get(i) + ", type=" + anomalyType);
            } else {
                String pkgName3 = (String) pkgList.get(i);
                AnomalyAppData data = new AnomalyAppData(pkgName3);
                data.uid = (Integer) uniqueIdList.get(i);
                data.autoRestriction = (Integer) autoRestrictionList.get(i);
                data.anomalyType = sanitizeAnomalyType(anomalyType);
                data.detectedTime = this.startTime;
                int anomalyType2 = sanitizeAnomalyType(anomalyType);
                int auto = ((Integer) autoRestrictionList.get(i)).intValue();
                // A sanitized type 4 for which PackageUtils.shouldUseSpecialReason holds gives
                // reason 5, whatever was supplied. Otherwise a reason of 0 or less becomes 3 when
                // auto is 1 and 4 for any other auto value, and a positive reason is kept.
                // Examples: reason 0 with auto 1 gives 3; reason 0 with auto 0 gives 4; reason 7
                // stays 7 unless the type 4 rule applies. A reason list of the wrong length counts
                // as 0.
                int rsn = (reasonList == null || reasonList.size() != pkgList.size()) ? 0 : ((Integer) reasonList.get(i)).intValue();
                if (anomalyType2 == 4 && PackageUtils.shouldUseSpecialReason(this.context, (String) pkgList.get(i))) {
                    rsn = 5;
                } else if (rsn <= 0) {
                    rsn = auto == 1 ? 3 : 4;
                }
                data.unusedReason = rsn;
                Log.i(TAG, "pkg:" + pkgName3 + ",uniqueId:" + data.uid + ",auto:" + data.autoRestriction + ",type:" + data.anomalyType + ",reason:" + data.unusedReason);
                list.add(data);
            }
        }
        // Filter details are logged for the full validated list before the first filter narrows
        // it.
        AnomalyFilterLogger.logFilterDetails(this.context, list);
        // The common filter output is the base for both eligibility passes. Each pass receives its
        // own copy, so neither pass can alter the list the other reads.
        ArrayList commonEligibleList = new AnomalyFilter(1).filter(this.context, list);
        SemLog.d(TAG, "allList: " + list.size() + " -> commonEligibleList: " + commonEligibleList.size());
        boolean isOptimizeAnomalyEnabled = GlanceHelper.isOptimizeAnomalySupported();
        // When optimize anomalies are unsupported the optimize group stays empty, so every
        // eligible app lands either in deep sleep or in neither group.
        ArrayList optimizeEligibleList = isOptimizeAnomalyEnabled
            ? new AnomalyFilter(3).filter(this.context, new ArrayList<>(commonEligibleList))
            : new ArrayList();
        SemLog.d(TAG, "commonEligibleList: " + commonEligibleList.size() + " -> optimizeEligibleList: " + optimizeEligibleList.size() + ", isOptimizeAnomalySupported: " + isOptimizeAnomalyEnabled);
        ArrayList deepSleepEligibleList = new AnomalyFilter(2).filter(this.context, new ArrayList<>(commonEligibleList));
        SemLog.d(TAG, "commonEligibleList: " + commonEligibleList.size() + " -> deepSleepEligibleList: " + deepSleepEligibleList.size());
        this.anomalyHelper.getClass();
        // Membership is tested by the AnomalyClassification.keyOf key, so entries are matched
        // across the filter outputs by key rather than by object identity.
        Set isCpuOverAppKeys = new HashSet();
        Iterator it = optimizeEligibleList.iterator();
        while (it.hasNext()) {
            isCpuOverAppKeys.add(AnomalyClassification.keyOf((AnomalyAppData) it.next()));
        }
        Set is128bitAnomalyKeys = new HashSet();
        Iterator it2 = deepSleepEligibleList.iterator();
        while (it2.hasNext()) {
            is128bitAnomalyKeys.add(AnomalyClassification.keyOf((AnomalyAppData) it2.next()));
        }
        // Optimize eligibility takes precedence over deep sleep eligibility
        ArrayList optimizeAnomalyList = new ArrayList();
        ArrayList deepSleepAnomalyList = new ArrayList();
        HashMap classificationMap = new HashMap();
        // Walking commonEligibleList keeps its order in both groups. Every common entry gets a map
        // value: 1 for optimize, 0 for deep sleep and -1 for neither.
        Iterator it3 = commonEligibleList.iterator();
        while (it3.hasNext()) {
            AnomalyAppData data2 = (AnomalyAppData) it3.next();
            String key = AnomalyClassification.keyOf(data2);
            if (isCpuOverAppKeys.contains(key)) {
                optimizeAnomalyList.add(data2);
                classificationMap.put(key, 1);
            } else if (is128bitAnomalyKeys.contains(key)) {
                deepSleepAnomalyList.add(data2);
                classificationMap.put(key, zero);
            } else {
                classificationMap.put(key, -1);
            }
        }
        AnomalyClassification classification = new AnomalyClassification(optimizeAnomalyList, deepSleepAnomalyList, classificationMap);
        // The copies are what the loggers, consumers and notification filters use, so changes made
        // downstream do not reach the lists handed to classification.
        ArrayList optimizeAnomalyList2 = new ArrayList(optimizeAnomalyList);
        ArrayList deepSleepAnomalyList2 = new ArrayList(deepSleepAnomalyList);

        logNotifiedEvents(optimizeAnomalyList2, R.string.eventID_Anomaly_Optimize_packageName);
        logNotifiedEvents(deepSleepAnomalyList2, R.string.eventID_Anomaly_DeepSleep_packageName);

        SemLog.d(TAG, "classified optimizeAnomalyList: " + optimizeAnomalyList2.size() + ", deepSleepAnomalyList: " + deepSleepAnomalyList2.size());

        // An update request is broadcast to the package named by HqmPackageProvider after
        // classification and before the consumers run.
        Intent hqmFw = new Intent();
        hqmFw.setAction("com.sec.android.intent.action.HQM_UPDATE_REQ");
        hqmFw.setPackage(HqmPackageProvider.getPackageName());
        sendBroadcast(hqmFw);

        // Each group gets its own AnomalyAppLoader. The consumers run over every classified entry,
        // not only those notified later; the last argument is 0 for deep sleep and 1 for optimize.
        AnomalyAppLoader deepSleepLoader = new AnomalyAppLoader();
        deepSleepAnomalyList2.forEach(new AnomalyEventConsumer(this, deepSleepLoader, 0));

        AnomalyAppLoader optimizeLoader = new AnomalyAppLoader();
        optimizeAnomalyList2.forEach(new AnomalyEventConsumer(this, optimizeLoader, 1));

        // The notification filters run after the consumers, each on a copy of its classified
        // group.
        ArrayList deepSleepNotificationList = new AnomalyFilter(4).filter(this.context, new ArrayList<>(deepSleepAnomalyList2));
        ArrayList optimizeNotificationList = new AnomalyFilter(5).filter(this.context, new ArrayList<>(optimizeAnomalyList2));

        SemLog.d(TAG, "deepSleepNotificationList: " + deepSleepNotificationList.size());
        SemLog.d(TAG, "optimizeNotificationList: " + optimizeNotificationList.size());

        // The first entry's type decides the deep sleep notification. Type 5000 posts id 2012 on
        // the MEMORY channel and opens the RAM action; any other type posts id 2000 on BATTERY and
        // opens the usage graph. A list with mixed types still follows its first entry.
        if (deepSleepNotificationList.isEmpty()) {
            Log.w(TAG, "No notification list to show.");
        } else {
            if (((AnomalyAppData) deepSleepNotificationList.get(0)).anomalyType == 5000) {
                showNotification(buildNotificationTexts(deepSleepNotificationList), 2012, "com.samsung.android.sm.ACTION_RAM", "MEMORY");
            } else {
                showNotification(buildNotificationTexts(deepSleepNotificationList), 2000, "com.samsung.android.sm.ACTION_BATTERY_USAGE_GRAPH", "BATTERY");
            }

            String anomalyType3 = Integer.toString(((AnomalyAppData) deepSleepNotificationList.get(0)).anomalyType);
            Context context3 = this.context;
            SALogger.sendEventWithDetail(context3.getString(R.string.screen_AnomalyNotification), context3.getString(R.string.event_DeepSleep_AnomalyNotificationDetail), anomalyType3);

            // The ItemMapper(21) values of all notified entries are joined with ", ". The memory
            // event sends the count as its value, and the battery event sends the type and the
            // joined text as dimensions.
            String pkgConcat = (String) deepSleepNotificationList.stream().map(new ItemMapper(21)).collect(Collectors.joining(", "));
            if (((AnomalyAppData) deepSleepNotificationList.get(0)).anomalyType == 5000) {
                SALogger.sendEventWithValueAndDetail(this.context.getString(R.string.screen_AnomalyNotification), this.context.getString(R.string.event_DeepSleep_AnomalyNotificationDetail_Memory), deepSleepNotificationList.size(), pkgConcat);
            } else {
                String[] details = {"type", "det"};
                String[] vals = {anomalyType3, pkgConcat};
                SALogger.sendEventWithDimensions(this.context.getString(R.string.screen_AnomalyNotification), this.context.getString(R.string.event_DeepSleep_AnomalyNotificationDetail_Battery), details, vals);
            }

            // Each notified app gets a debug dump line with actionType 0 and a LogActionHelper
            // entry carrying its type and the version code from AppManagerUtils.
            Iterator it5 = deepSleepNotificationList.iterator();
            while (it5.hasNext()) {
                Pair[] pairs = new Pair[2];
                AnomalyAppData notifiedData = (AnomalyAppData) it5.next();
                new TestPreferenceHandler(this.context).saveDump("AnomalyNotification", "Notified : " + notifiedData.packageName + " / reason : " + notifiedData.unusedReason + " / type : " + notifiedData.anomalyType + " / restrictionType : " + notifiedData.autoRestriction + " / actionType : 0", System.currentTimeMillis());
                String pkgName4 = notifiedData.packageName;
                pairs[0] = Pair.create(1366, notifiedData.anomalyType);
                pairs[1] = Pair.create(1389, AppManagerUtils.getVersionCode(this.context, pkgName4));
                LogActionHelper.logActionWithPkg(1367, pkgName4, pairs);
            }
        }

        if (optimizeNotificationList.isEmpty()) {
            Log.w(TAG, "No notification list to show.");
        } else {
            // The title is pluralised on the number of notified apps; for example, 2 apps select
            // the quantity string for 2 with 2 as its argument. The text inserts the unrestricted
            // and optimised settings labels.
            String optimizeTitle = this.context.getResources().getQuantityString(R.plurals.sb_detail_auto_summary_draining_plurals, optimizeNotificationList.size(), Integer.valueOf(optimizeNotificationList.size()));
            String optimizeText = this.context.getString(R.string.high_battery_usage_title, this.context.getString(R.string.unrestricted_settings), this.context.getString(R.string.optimised_settings));
            showNotification(new String[]{optimizeTitle, optimizeText}, 2013, "com.samsung.android.sm.ACTION_MANUAL_FIX_FROM_ACTIVITY", "BATTERY_OPTIMIZE");

            Context context5 = this.context;
            String anomalyType4 = Integer.toString(((AnomalyAppData) optimizeNotificationList.get(0)).anomalyType);
            String pkgConcat2 = (String) optimizeNotificationList.stream().map(new ItemMapper(21)).collect(Collectors.joining(", "));
            String[] details2 = {"type", "det"};
            String[] vals2 = {anomalyType4, pkgConcat2};
            SALogger.sendEventWithDimensions(context5.getString(R.string.screen_AnomalyNotification), context5.getString(R.string.eventID_Optimize_AnomalyNotificationDetail_Battery), details2, vals2);

            Iterator it6 = optimizeNotificationList.iterator();
            while (it6.hasNext()) {
                AnomalyAppData notifiedOptData = (AnomalyAppData) it6.next();
                // actionType 1 in the dump marks optimize notifications, against 0 for the deep
                // sleep notifications above.
                new TestPreferenceHandler(this.context).saveDump("AnomalyNotification", "Notified : " + notifiedOptData.packageName + " / reason : " + notifiedOptData.unusedReason + " / type : " + notifiedOptData.anomalyType + " / restrictionType : " + notifiedOptData.autoRestriction + " / actionType : 1", System.currentTimeMillis());
            }
        }

        // These sets hold the ItemMapper(22) value of every notified entry in each group; a group
        // with no notified apps gives an empty set.
        Set notifiedDeepSleepPkgs = (Set) deepSleepNotificationList.stream().map(new ItemMapper(22)).collect(Collectors.toSet());
        Set notifiedOptPkgs = (Set) optimizeNotificationList.stream().map(new ItemMapper(22)).collect(Collectors.toSet());

        int currentUserId = ActivityManager.getCurrentUser();
        // History is written from the full validated list, not only the eligible entries.
        // ClassContext filters it with the current user id, and each AnomalyDataConsumer call
        // receives the classification and both notified sets.
        list.stream().filter(new ClassContext(this, currentUserId)).forEach(new AnomalyDataConsumer(this, classification, notifiedDeepSleepPkgs, notifiedOptPkgs));

        // This counts common entries that reached neither group, and max keeps the count at zero
        // or above. Example: 10 common entries, 3 optimize and 4 deep sleep give 3.
        int noop = Math.max(0, commonEligibleList.size() - optimizeAnomalyList2.size() - deepSleepAnomalyList2.size());
        String summary = "summary raw=" + list.size() + ", common=" + commonEligibleList.size() + ", optimizeEligible=" + optimizeEligibleList.size() + ", deepSleepEligible=" + deepSleepEligibleList.size() + ", classifiedOptimize=" + optimizeAnomalyList2.size() + ", classifiedDeepSleep=" + deepSleepAnomalyList2.size() + ", classifiedNone=" + noop + ", optimizeNotified=" + optimizeNotificationList.size() + ", deepSleepNotified=" + deepSleepNotificationList.size();
        // The summary dump records how many entries survived each stage of this batch.
        new TestPreferenceHandler(this.context).saveDump("AnomalyPipeline", summary, System.currentTimeMillis());
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // The super call is still needed because IntentService queues the intent for
        // onHandleIntent there.
        super.onStartCommand(intent, flags, startId);
        // START_NOT_STICKY replaces super's result, so an intent interrupted by a process
        // kill is not redelivered.
        return Service.START_NOT_STICKY;
    }
}
