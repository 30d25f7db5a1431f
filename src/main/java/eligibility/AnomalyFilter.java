package eligibility;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.SparseArray;

import com.samsung.android.sm.anomaly.data.AnomalyAppData;
import com.samsung.android.sm.common.utils.RestrictionManager;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.List;

import app.analytics.util.AppLabelProvider;
import app.anomaly.AnomalyAppLoader;
import app.anomaly.AnomalyFilterLogger;
import app.anomaly.AnomalyGroup;
import app.compat.SmCompat;
import app.glance2.GlanceHelper;
import app.history.AppRestrictor;
import app.compat.LocalCompat;
import app.policy.AnomalyReasons;
import app.policy.BatteryRestrictionChecks;
import app.policy.PackageChecks;
import app.policy.SystemContactsRoles;
import platform.ButtonStateUtils;
import platform.InstalledPackageUtils;

/**
 * Keeps the detected anomalies that pass one stage of the anomaly notification's checks, the same
 * checks its filter log tells of. Kind 1: the common visibility checks; 2: the apps that deep sleep
 * can take; 3: the apps whose battery use can be optimized; 4: deep sleep apps not notified within
 * a day; 5: optimize apps not notified within four weeks and not handled by the user.
 */
public final class AnomalyFilter {
    private static final String TAG = "DC.AnomalyFilter";

    public final int kind;

    public AnomalyFilter(int kind) {
        this.kind = kind;
    }

    /** The entries of {@code list} that pass this kind's checks, in their order. */
    public ArrayList filter(Context context, ArrayList list) {
        ArrayList<AnomalyAppData> kept = new ArrayList<>();
        if (context == null || list == null) {
            return kept;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService("power");
        RestrictionManager restrictionManager = new RestrictionManager(context);
        SparseArray<List<ResolveInfo>> launcherEntriesByUser = new SparseArray<>();
        ArrayList<AnomalyAppData> notifiedApps = null;
        ArrayList<AnomalyAppData> userHandledApps = null;
        if (kind == 4) {
            notifiedApps = new AnomalyAppLoader().loadNotifiedApps(context, 1, 0);
        } else if (kind == 5) {
            notifiedApps = new AnomalyAppLoader().loadNotifiedApps(context, 28, 1);
            userHandledApps = new AppRestrictor().getUserHandledApps(context);
        }
        for (Object obj : list) {
            AnomalyAppData app = (AnomalyAppData) obj;
            if (app == null) {
                continue;
            }
            try {
                boolean pass;
                switch (kind) {
                    case 1:
                        pass = passesCommon(context, restrictionManager, launcherEntriesByUser, app);
                        break;
                    case 2:
                        pass = !TextUtils.isEmpty(app.packageName)
                                && !restrictionManager.isDeepSleepRestricted(app.uid, app.packageName)
                                && restrictionManager.canRestrictWithWidgetOrQuickTile(app.packageName, app.uid, false);
                        break;
                    case 3:
                        pass = canOptimize(context, powerManager, app);
                        break;
                    case 4:
                        pass = !AnomalyFilterLogger.containsAnomalyApp(app.uid, app.packageName, notifiedApps);
                        break;
                    case 5:
                        pass = !AnomalyFilterLogger.containsAnomalyApp(app.uid, app.packageName, notifiedApps)
                                && !AnomalyFilterLogger.containsAnomalyApp(app.uid, app.packageName, userHandledApps);
                        break;
                    default:
                        pass = true;
                        break;
                }
                if (pass) {
                    kept.add(app);
                }
            } catch (Exception e) {
                SemLog.w(TAG, "filter " + kind + " failed for " + AnomalyFilterLogger.describeAnomaly(app), e);
            }
        }
        return kept;
    }

    private static boolean passesCommon(Context context, RestrictionManager restrictionManager, SparseArray<List<ResolveInfo>> launcherEntriesByUser, AnomalyAppData app) {
        String packageName = app.packageName;
        int uid = app.uid;
        String[] pkgNameList = context.getPackageManager().getPackagesForUid(uid);
        if (pkgNameList == null || pkgNameList.length == 0) {
            return false;
        }
        int userId = ButtonStateUtils.getUserId(uid);
        Context uidContext = context;
        if (userId != ButtonStateUtils.getMyUserId()) {
            Object userContext = SmCompat.createContextAsUser(context, pkgNameList[0], ButtonStateUtils.getUserHandle(userId));
            if (userContext != null) {
                uidContext = (Context) userContext;
            }
        }
        PackageManager uidContextPm = uidContext.getPackageManager();
        for (String pkgName : pkgNameList) {
            try {
                if (PackageChecks.isSystemApp(uidContextPm, pkgName)) {
                    return false;
                }
            } catch (Exception e) {
                SemLog.w(TAG, "containsSystemApp failed: " + pkgName, e);
            }
        }
        List<ResolveInfo> resolveInfos = launcherEntriesByUser.get(userId);
        if (resolveInfos == null) {
            Intent intent = new Intent("android.intent.action.MAIN", null);
            intent.addCategory("android.intent.category.LAUNCHER");
            resolveInfos = uidContextPm.queryIntentActivities(intent, 786944);
            if (resolveInfos == null) {
                resolveInfos = new ArrayList<>();
            }
            launcherEntriesByUser.put(userId, resolveInfos);
        }
        if (!AnomalyFilterLogger.containsLauncherEntry(resolveInfos, pkgNameList)) {
            return false;
        }
        int appId = uid % 100000;
        if (appId >= 0 && appId < 10000) {
            return false;
        }
        if (AnomalyReasons.telephonyChecker.isDefaultTelephonyApp(context, pkgNameList)) {
            return false;
        }
        if (app.anomalyType == 4) {
            return false;
        }
        if (!GlanceHelper.isSeslAtLeast180000() && !AppLabelProvider.isCurrentUserProfileApp(context, uid)) {
            return false;
        }
        if (app.unusedReason == 10 || app.unusedReason == 5) {
            return false;
        }
        if (!TextUtils.isEmpty(packageName) && restrictionManager.isDozeRestricted(uid, packageName)) {
            return false;
        }
        return !SystemContactsRoles.getRoleHolderUids(context).contains(uid);
    }

    private static boolean canOptimize(Context context, PowerManager powerManager, AnomalyAppData app) {
        String packageName = app.packageName;
        int uid = app.uid;
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        AnomalyGroup anomalyGroup = AnomalyGroup.fromType(app.anomalyType);
        if (anomalyGroup != AnomalyGroup.BATTERY_DRAINING && anomalyGroup != AnomalyGroup.CRASH_ANR) {
            return false;
        }
        if (powerManager == null || !powerManager.isIgnoringBatteryOptimizations(packageName)) {
            return false;
        }
        return !BatteryRestrictionChecks.isSysAllowlisted(packageName)
                && !BatteryRestrictionChecks.isForceBatteryUnrestricted(context, packageName)
                && !BatteryRestrictionChecks.isDefaultSmsOrDialer(context, packageName)
                && !Boolean.TRUE.equals(LocalCompat.isActiveAdmin(context, packageName))
                && !BatteryRestrictionChecks.isSystemExemptFromPowerRestrictions(context, packageName, uid)
                && !InstalledPackageUtils.isPackageStateProtected(context.getPackageManager(), packageName, ButtonStateUtils.getUserId(uid))
                && !BatteryRestrictionChecks.isAllowlistedByMdm(context, packageName);
    }
}
