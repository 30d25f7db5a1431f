/*
 * Sends one analytics event for each filter condition that an excluded anomaly app meets, so each
 * exclusion can be explained. logFilterDetails walks the list and runs the common checks for every
 * non-null app. It then runs either the optimize checks or the deep-sleep checks, chosen by
 * whether the app ignores battery optimizations. Every matching check goes through
 * insertFilterDetailLog, which sends the event and returns 1, so each level sums these returns
 * into a count. Launcher activity lists are cached per user in a SparseArray that lives for one
 * logFilterDetails call. Exceptions are caught per check, per app and for the whole run, so one
 * failure does not stop the other apps.
 */
package app.anomaly;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.SparseArray;

import com.samsung.android.lool.R;
import com.samsung.android.sm.anomaly.data.AnomalyAppData;
import com.samsung.android.sm.common.utils.AppRestrictUtil;
import com.samsung.android.sm.common.utils.RestrictionManager;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import analytics.SALogger;
import app.analytics.util.AppLabelProvider;
import app.glance2.GlanceHelper;
import app.anomaly.AnomalyAppLoader;
import app.history.AppRestrictor;
import app.compat.SmCompat;
import app.compat.LocalCompat;
import platform.ButtonStateUtils;
import platform.InstalledPackageUtils;
import app.anomaly.AnomalyGroup;
import app.policy.AnomalyReasons;
import app.policy.BatteryRestrictionChecks;
import app.policy.PackageChecks;
import app.policy.SystemContactsRoles;

/**
 * Holds only static methods, so all state, such as the per-user launcher cache, is passed in by
 * the caller.
 */
public abstract class AnomalyFilterLogger {
    private static final String TAG = "DC.AnomalyFilterDetailSALogger";

    /**
     * Does nothing when context is null or the list is empty. The list itself must not be null,
     * because isEmpty is called before any try block.
     */
    public static void logFilterDetails(Context context, ArrayList<AnomalyAppData> excludedAnomalyList) {
        if (context != null && !excludedAnomalyList.isEmpty()) {
            try {
                try {
                    // If preloading fails, the failure is only logged and the checks still run
                    // against whatever state is available.
                    PackageChecks.loadBeforeCheck(context);
                } catch (Exception e) {
                    SemLog.w(TAG, "loadBeforeCheck failed", e);
                }

                // This may be null. The target check below and logOptimizeFilterDetail both handle
                // that case.
                PowerManager powerManager = (PowerManager)context.getSystemService("power");
                AppRestrictUtil appRestrictUtil = new AppRestrictUtil(context);
                RestrictionManager restrictionManager = new RestrictionManager(context);
                // The cache is shared by every app in this call and is filled lazily by
                // logCommonFilterDetail. Each user's launcher query therefore runs at most once
                // per call.
                SparseArray<List<ResolveInfo>> launcherEntriesByUser = new SparseArray<>();
                // Counts events actually sent, because each helper returns the number of
                // successful inserts.
                int logCount = 0;
                Iterator iterator = excludedAnomalyList.iterator();

                while(iterator.hasNext()) {
                    AnomalyAppData anomalyApp = (AnomalyAppData)iterator.next();
                    if (anomalyApp != null) {
                        try {
                            // 1 when the app ignores battery optimizations; selects the optimize detail event
                            int ignoringBatteryOptimization = 0;
                            // The target stays 0 when the platform check fails, the power manager
                            // is null or the package name is empty. Such apps always take the
                            // deep-sleep branch below.
                            if (GlanceHelper.isSeslAtLeast180000() && powerManager != null) {
                                String pkgName = anomalyApp.packageName;
                                if (!TextUtils.isEmpty(pkgName)) {
                                    ignoringBatteryOptimization = powerManager.isIgnoringBatteryOptimizations(pkgName) ? 1 : 0;
                                }
                            }

                            // The common checks run whichever branch follows. The same target
                            // value is passed on, so their events use the optimize event id only
                            // when the target is 1.
                            logCount += logCommonFilterDetail(context, appRestrictUtil, launcherEntriesByUser, anomalyApp, ignoringBatteryOptimization);
                            if (ignoringBatteryOptimization == 1) {
                                logCount += logOptimizeFilterDetail(context, powerManager, anomalyApp, ignoringBatteryOptimization);
                            } else {
                                logCount += logDeepSleepFilterDetail(context, appRestrictUtil, restrictionManager, anomalyApp, ignoringBatteryOptimization);
                            }
                        } catch (Exception e) {
                            SemLog.w(TAG, "Failed to log anomaly filter detail for " + describeAnomaly(anomalyApp), e);
                        }
                    }
                }

                SemLog.i(TAG, "Anomaly filter detail SA log count: " + logCount);
            } catch (Exception e) {
                SemLog.w(TAG, "Anomaly filter detail logging failed", e);
            }

        }
    }

    /**
     * Returns how many events were sent. The checks are independent, so one app can yield several
     * events. If the uid maps to no packages, only UNKNOWN_PACKAGE is logged. On an exception, the
     * events counted so far are returned.
     */
    public static int logCommonFilterDetail(Context context, AppRestrictUtil appRestrictUtil, SparseArray<List<ResolveInfo>> launcherEntriesByUser, AnomalyAppData excludedAnomalyApp, int detailTarget) {
        int count = 0;

        try {
            String packageName = excludedAnomalyApp.packageName;
            int uid = excludedAnomalyApp.uid;
            String[] pkgNameList = context.getPackageManager().getPackagesForUid(uid);
            if (pkgNameList != null && pkgNameList.length != 0) {
                // The first package of the uid is only used to build a context for another user.
                // All packages of the uid are checked below.
                String currentPkgName = pkgNameList[0];
                int userId = ButtonStateUtils.getUserId(uid);
                Object uidContext;
                // For a uid of another user, queries go through a context created as that user. If
                // that creation returns null, the caller's context is used instead.
                if (userId != ButtonStateUtils.getMyUserId()) {
                    uidContext = SmCompat.createContextAsUser(context, currentPkgName, ButtonStateUtils.getUserHandle(userId));
                    if (uidContext == null) {
                        uidContext = context;
                    }
                } else {
                    uidContext = context;
                }

                PackageManager uidContextPm = ((Context)uidContext).getPackageManager();

                // SYSTEM_APP is logged at most once per uid, because the loop breaks at the first
                // system package. An exception for one package is logged and the loop moves on to
                // the next.
                for (String pkgName : pkgNameList) {
                    try {
                        if (PackageChecks.isSystemApp(uidContextPm, pkgName)) {
                            count += insertFilterDetailLog(context, excludedAnomalyApp, "CommonAnomalyVisibilityFilter", "SYSTEM_APP", 1101, detailTarget);
                            break;
                        }
                    } catch (Exception e) {
                        SemLog.w(TAG, "containsSystemApp failed: " + pkgName, e);
                    }
                }

                // Launcher activities are cached per user
                int resolveUserId = ButtonStateUtils.getUserId(uid);
                // The cache is keyed by user id. A null query result is stored as an empty list,
                // so the user is not queried again and NO_LAUNCHER_ENTRY is then logged.
                List<ResolveInfo> resolveInfos = launcherEntriesByUser.get(resolveUserId);
                if (resolveInfos == null) {
                    PackageManager userPackageManager = ((Context)uidContext).getPackageManager();
                    Intent intent = new Intent("android.intent.action.MAIN", null);
                    intent.addCategory("android.intent.category.LAUNCHER");
                    // The flags cover disabled components and both direct-boot states, so launcher
                    // activities that are disabled or not yet available still count as entries.
                    List<ResolveInfo> result = userPackageManager.queryIntentActivities(intent, PackageManager.MATCH_DIRECT_BOOT_UNAWARE | PackageManager.MATCH_DIRECT_BOOT_AWARE | PackageManager.MATCH_DISABLED_COMPONENTS);
                    if (result == null) {
                        result = new ArrayList();
                    }

                    launcherEntriesByUser.put(resolveUserId, result);
                    resolveInfos = result;
                }

                // The event is logged only when no package of the uid has a launcher activity.
                if (!containsLauncherEntry(resolveInfos, pkgNameList)) {
                    count += insertFilterDetailLog(context, excludedAnomalyApp, "CommonAnomalyVisibilityFilter", "NO_LAUNCHER_ENTRY", 1102, detailTarget);
                }

                // The remainder drops the user part of the uid. For example, 1010123 gives 10123,
                // which is not flagged, while 1001000 gives 1000, which is below 10000 and logs
                // SYSTEM_UID.
                int appId = uid % 100000;
                if (appId >= 0 && appId < 10000) {
                    count += insertFilterDetailLog(context, excludedAnomalyApp, "CommonAnomalyVisibilityFilter", "SYSTEM_UID", Integer.valueOf(4), detailTarget);
                }

                if (AnomalyReasons.telephonyChecker.isDefaultTelephonyApp(context, pkgNameList)) {
                    count += insertFilterDetailLog(context, excludedAnomalyApp, "CommonAnomalyVisibilityFilter", "DEFAULT_TELEPHONY_APP", Integer.valueOf(16), detailTarget);
                }

                boolean isExcessiveBackgroundAnomaly;
                // Anomaly type 4 logs EXCESSIVE_BACKGROUND_ANOMALY here and also enables the
                // target SDK check below.
                if (excludedAnomalyApp.anomalyType == 4) {
                    isExcessiveBackgroundAnomaly = true;
                } else {
                    isExcessiveBackgroundAnomaly = false;
                }

                if (isExcessiveBackgroundAnomaly) {
                    count += insertFilterDetailLog(context, excludedAnomalyApp, "CommonAnomalyVisibilityFilter", "EXCESSIVE_BACKGROUND_ANOMALY", 1201, detailTarget);
                }

                if (excludedAnomalyApp.anomalyType == 4 && !PackageChecks.isTargetSdkPreO(context, packageName)) {
                    count += insertFilterDetailLog(context, excludedAnomalyApp, "CommonAnomalyVisibilityFilter", "TARGET_SDK_NOT_PRE_O", 1203, detailTarget);
                }

                // The profile check only runs when the platform check is false, which is the
                // opposite of the gate used for the battery optimization target.
                if (!GlanceHelper.isSeslAtLeast180000() && !AppLabelProvider.isCurrentUserProfileApp(context, uid)) {
                    count += insertFilterDetailLog(context, excludedAnomalyApp, "CommonAnomalyVisibilityFilter", "NOT_CURRENT_USER_PROFILE_APP", 64, detailTarget);
                }

                if (excludedAnomalyApp.unusedReason == 10) {
                    count += insertFilterDetailLog(context, excludedAnomalyApp, "UnusedReasonFilter", "UNUSED_DELETED_FROM_POST_O", 128, detailTarget);
                }

                // An empty package name skips the doze restriction check.
                if (!TextUtils.isEmpty(packageName) && ((RestrictionManager) appRestrictUtil).isDozeRestricted(uid, packageName)) {
                    count += insertFilterDetailLog(context, excludedAnomalyApp, "NeverSleepingAppFilter", "NEVER_SLEEPING_APP", 256, detailTarget);
                }

                if (excludedAnomalyApp.unusedReason == 5) {
                    count += insertFilterDetailLog(context, excludedAnomalyApp, "PreOAppFilter", "PRE_O_APP", 512, detailTarget);
                }

                // Role holder uids are fetched again for every app, not cached like the launcher
                // lists.
                if (SystemContactsRoles.getRoleHolderUids(context).contains(uid)) {
                    count += insertFilterDetailLog(context, excludedAnomalyApp, "SystemContactsRoleAppFilter", "SYSTEM_CONTACTS_ROLE_APP", 1024, detailTarget);
                }

                return count;
            } else {
                return insertFilterDetailLog(context, excludedAnomalyApp, "CommonAnomalyVisibilityFilter", "UNKNOWN_PACKAGE", 1, detailTarget);
            }
        } catch (Exception e) {
            SemLog.w(TAG, "Failed to log common filter detail for " + describeAnomaly(excludedAnomalyApp), e);
            return count;
        }
    }

    /**
     * Returns the number of deep-sleep related events sent. An empty package name returns 0
     * without sending any event.
     */
    public static int logDeepSleepFilterDetail(Context context, AppRestrictUtil appRestrictUtil, RestrictionManager restrictionManager, AnomalyAppData excludedAnomalyApp, int detailTarget) {
        int count = 0;

        try {
            String packageName = excludedAnomalyApp.packageName;
            int uid = excludedAnomalyApp.uid;
            if (TextUtils.isEmpty(packageName)) {
                return 0;
            } else {
                if (((RestrictionManager) appRestrictUtil).isDeepSleepRestricted(uid, packageName)) {
                    count += insertFilterDetailLog(context, excludedAnomalyApp, "CanRestrictAnomalyFilter", "ALREADY_DEEP_SLEEPING", 1, detailTarget);
                }

                if (!restrictionManager.canRestrictWithWidgetOrQuickTile(packageName, uid, false)) {
                    long widgetTileExceptionStatus = restrictionManager.getMaskedRestrictReason(uid, packageName);
                    // This reason code is a string rather than a number. For example, a masked
                    // reason of 20 gives "2_0x14".
                    count += insertFilterDetailLog(context, excludedAnomalyApp, "CanRestrictAnomalyFilter", "CANNOT_RESTRICT_WITH_WIDGET_TILE_EXCEPTION", "2_0x" + Long.toHexString(widgetTileExceptionStatus), detailTarget);
                }

                // The notified list is reloaded for every app. A match needs both the package name
                // and the uid to be equal.
                if (containsAnomalyApp(uid, packageName, (new AnomalyAppLoader()).loadNotifiedApps(context, 1, 0))) {
                    count += insertFilterDetailLog(context, excludedAnomalyApp, "NotifiedWithin1DayAnomalyFilter", "NOTIFIED_WITHIN_1DAY", 1401, detailTarget);
                }

                return count;
            }
        } catch (Exception e) {
            SemLog.w(TAG, "Failed to log deep sleep filter detail for " + describeAnomaly(excludedAnomalyApp), e);
            return count;
        }
    }

    /**
     * Returns the number of optimize related events sent. An empty package name sends only
     * INVALID_PARAMS and stops.
     */
    public static int logOptimizeFilterDetail(Context context, PowerManager powerManager, AnomalyAppData excludedAnomalyApp, int detailTarget) {
        int count = 0;

        try {
            String packageName = excludedAnomalyApp.packageName;
            int uid = excludedAnomalyApp.uid;
            if (TextUtils.isEmpty(packageName)) {
                return insertFilterDetailLog(context, excludedAnomalyApp, "OptimizeModeBlockedFilter", "INVALID_PARAMS", 10, detailTarget);
            } else {
                AnomalyGroup anomalyGroup = AnomalyGroup.fromType(excludedAnomalyApp.anomalyType);
                // For any other group, the group name goes into the reason, for example
                // "ANOMALY_GROUP_" followed by the enum constant's name.
                if (anomalyGroup != AnomalyGroup.BATTERY_DRAINING && anomalyGroup != AnomalyGroup.CRASH_ANR) {
                    count += insertFilterDetailLog(context, excludedAnomalyApp, "BatteryRelatedAnomalyFilter", "ANOMALY_GROUP_" + anomalyGroup.name(), 1253, detailTarget);
                }

                // When called from logFilterDetails this branch is not reached, because the target
                // is 1 there only if the power manager was non-null.
                if (powerManager == null) {
                    count += insertFilterDetailLog(context, excludedAnomalyApp, "CanOptimizeAnomalyFilter", "POWER_MANAGER_NULL", 1002, detailTarget);
                } else if (!powerManager.isIgnoringBatteryOptimizations(packageName)) {
                    count += insertFilterDetailLog(context, excludedAnomalyApp, "CanOptimizeAnomalyFilter", "ALREADY_OPTIMIZED", 2, detailTarget);
                }

                // The blocked checks are counted separately and added to this total.
                count += logOptimizeBlockedFilterDetail(context, excludedAnomalyApp, packageName, uid, detailTarget);
                if (containsAnomalyApp(uid, packageName, (new AnomalyAppLoader()).loadNotifiedApps(context, 28, 1))) {
                    count += insertFilterDetailLog(context, excludedAnomalyApp, "NotifiedWithin4WeekAnomalyFilter", "NOTIFIED_WITHIN_4WEEK", 1402, detailTarget);
                }

                // The user-handled list is loaded again for every app and matched on both package
                // name and uid.
                if (containsAnomalyApp(uid, packageName, (new AppRestrictor()).getUserHandledApps(context))) {
                    count += insertFilterDetailLog(context, excludedAnomalyApp, "UserHandledOptimizeAnomalyFilter", "USER_HANDLED_OPTIMIZE", 1403, detailTarget);
                }

                return count;
            }
        } catch (Exception e) {
            SemLog.w(TAG, "Failed to log optimize filter detail for " + describeAnomaly(excludedAnomalyApp), e);
            return count;
        }
    }

    /**
     * Runs seven independent blocked-mode checks. An exception in one of them skips the remaining
     * checks and returns the count so far.
     */
    public static int logOptimizeBlockedFilterDetail(Context context, AnomalyAppData excludedAnomalyApp, String packageName, int uid, int detailTarget) {
        int count = 0;

        try {
            if (BatteryRestrictionChecks.isSysAllowlisted(packageName)) {
                count += insertFilterDetailLog(context, excludedAnomalyApp, "OptimizeModeBlockedFilter", "SYS_ALLOWLISTED", 11, detailTarget);
            }

            if (BatteryRestrictionChecks.isForceBatteryUnrestricted(context,packageName)) {
                count += insertFilterDetailLog(context, excludedAnomalyApp, "OptimizeModeBlockedFilter", "FORCE_BATTERY_UNRESTRICT", 12, detailTarget);
            }

            if (BatteryRestrictionChecks.isDefaultSmsOrDialer(context,packageName)) {
                count += insertFilterDetailLog(context, excludedAnomalyApp, "OptimizeModeBlockedFilter", "DEFAULT_SMS_OR_DIALER", 1301, detailTarget);
            }

            // Boolean.TRUE.equals treats a null result as not an active admin.
            if (Boolean.TRUE.equals(LocalCompat.isActiveAdmin(context, packageName))) {
                count += insertFilterDetailLog(context, excludedAnomalyApp, "OptimizeModeBlockedFilter", "ACTIVE_DEVICE_ADMIN", 1302, detailTarget);
            }

            if (BatteryRestrictionChecks.isSystemExemptFromPowerRestrictions(context,packageName, uid)) {
                count += insertFilterDetailLog(context, excludedAnomalyApp, "OptimizeModeBlockedFilter", "SYSTEM_EXEMPT_POWER_RESTRICTIONS", 1303, detailTarget);
            }

            // The user id comes from the uid, but the query uses the caller's package manager.
            int targetUserId = ButtonStateUtils.getUserId(uid);
            if (InstalledPackageUtils.isPackageStateProtected(context.getPackageManager(), packageName, targetUserId)) {
                count += insertFilterDetailLog(context, excludedAnomalyApp, "OptimizeModeBlockedFilter", "PACKAGE_STATE_PROTECTED", 1304, detailTarget);
            }

            if (BatteryRestrictionChecks.isAllowlistedByMdm(context,packageName)) {
                count += insertFilterDetailLog(context, excludedAnomalyApp, "OptimizeModeBlockedFilter", "ALLOWLIST_BY_MDM", 14, detailTarget);
            }

            return count;
        } catch (Exception e) {
            SemLog.w(TAG, "Failed to log optimize blocked detail for " + describeAnomaly(excludedAnomalyApp), e);
            return count;
        }
    }

    /**
     * Returns 1 when the event was sent, and 0 for a null context, an empty filter or reason, or
     * an exception. A target of 1 picks the optimize event id and any other value picks the
     * deep-sleep id. The reason code is an Object so that both integers and hex strings fit.
     */
    public static int insertFilterDetailLog(Context context, AnomalyAppData excludedAnomalyApp, String filter, String filterReason, Object filterReasonCode, int detailTarget) {
        if (context != null && !TextUtils.isEmpty(filter) && !TextUtils.isEmpty(filterReason)) {
            try {
                // A null package name becomes the text "null" in both the log line and the event.
                String pkgName = String.valueOf(excludedAnomalyApp.packageName);
                String anomalyType = String.valueOf(excludedAnomalyApp.anomalyType);
                String reasonCode = String.valueOf(filterReasonCode);
                String message = "logIfNeeded pkg:" + pkgName + ", anomalyType:" + anomalyType + ", filter:" + filter + ", filterReason:" + filterReason + ", filterReasonCode:" + reasonCode + ", detailTarget:" + detailTarget;
                SemLog.d(TAG, message);
                // Keys and values are paired by index, so the two arrays must stay in the same
                // order and have the same length.
                String[] logKeys = new String[]{"pkg_name", "type", "filter", "filter_reason", "filter_reason_code"};
                String[] logValues = new String[]{pkgName, anomalyType, filter, filterReason, reasonCode};
                SALogger.sendEventWithDimensions(context.getString(R.string.screen_AnomalyNotification), context.getString(detailTarget == 1 ? R.string.eventID_Anomaly_Optimize_Filter_Detail_PackageName : R.string.eventID_Anomaly_DeepSleep_Filter_Detail_PackageName), logKeys, logValues);
                return 1;
            } catch (Exception e) {
                SemLog.w(TAG, "Failed to insert anomaly filter detail SA log", e);
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * True only when an entry matches both the package name and the uid. Null entries are skipped
     * and an empty package name always gives false.
     */
    public static boolean containsAnomalyApp(int uid, String packageName, ArrayList<AnomalyAppData> anomalyList) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        } else {
            Iterator iterator = anomalyList.iterator();

            while(iterator.hasNext()) {
                AnomalyAppData anomaly = (AnomalyAppData)iterator.next();
                if (anomaly != null && packageName.equals(anomaly.packageName) && uid == anomaly.uid) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Returns true at the first activity whose package is any of the given names. An exception for
     * one name is logged and the next name is still tried.
     */
    public static boolean containsLauncherEntry(List<ResolveInfo> resolveInfoList, String[] pkgNameList) {
        for (String pkgName : pkgNameList) {
            try {
                if (!TextUtils.isEmpty(pkgName)) {

                    for (ResolveInfo resolveInfo : resolveInfoList) {
                        if (resolveInfo != null && resolveInfo.activityInfo != null && pkgName.equals(resolveInfo.activityInfo.packageName)) {
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                SemLog.w(TAG, "containsLauncherEntry failed: " + pkgName, e);
            }
        }

        return false;
    }

    /**
     * Builds "package/uid" for log messages, for example "pkg/10123". A null package name gives
     * "null/10123".
     */
    public static String describeAnomaly(AnomalyAppData excludedAnomalyApp) {
        return excludedAnomalyApp.packageName + "/" + excludedAnomalyApp.uid;
    }
}
