package com.samsung.android.sm.engine.anomaly;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import com.samsung.android.sm.battery.entity.BatteryIssueEntity;
import com.samsung.android.sm.core.data.PkgUid;

import java.util.List;

/** Decides which reported app errors are handled: installed user apps other than this one. */
public final class AnomalyFilter {
    private static final AnomalyFilter INSTANCE = new AnomalyFilter();

    public static AnomalyFilter getInstance() {
        return INSTANCE;
    }

    public static int getUserId(int uid) {
        return uid / 100000;
    }

    private static boolean same(Object item, BatteryIssueEntity entity) {
        if (item instanceof PkgUid) {
            PkgUid pu = (PkgUid) item;
            return pu.packageName.equals(entity.getPackageName()) && pu.userId == getUserId(entity.getUid());
        }
        if (item instanceof BatteryIssueEntity) {
            BatteryIssueEntity other = (BatteryIssueEntity) item;
            return entity.getPackageName().equals(other.getPackageName()) && other.getUid() == entity.getUid();
        }
        return entity.getPackageName().equals(item);
    }

    public boolean containsIssue(List<?> list, BatteryIssueEntity entity) {
        for (Object item : list) {
            if (same(item, entity)) return true;
        }
        return false;
    }

    /** System uids and this app itself are never put to sleep. */
    public static boolean canPutToDeepSleep(Context context, int uid, String packageName) {
        return uid % 100000 >= Process.FIRST_APPLICATION_UID && !context.getPackageName().equals(packageName);
    }

    public boolean shouldNotify(Context context, BatteryIssueEntity entity) {
        return true;
    }

    public boolean isAvailableToSetFas(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            FilterPolicy.setReason("not installed");
            return false;
        }
    }

    public boolean isExcludedUid(Context context, int uid, int type) {
        boolean excluded = uid % 100000 < Process.FIRST_APPLICATION_UID;
        if (excluded) FilterPolicy.setReason("system uid");
        return excluded;
    }

    public boolean isExcludedPackage(Context context, String packageName, int uid) {
        boolean excluded = context.getPackageName().equals(packageName);
        if (excluded) FilterPolicy.setReason("own package");
        return excluded;
    }

    /** The app must be among the listed apps (see AppListProviderImpl). */
    public static boolean isAnomalyTarget(Context context, List<?> apps, BatteryIssueEntity entity) {
        for (Object item : apps) {
            if (item instanceof ApplicationInfo && ((ApplicationInfo) item).packageName.equals(entity.getPackageName())) {
                return true;
            }
            if (!(item instanceof ApplicationInfo) && same(item, entity)) return true;
        }
        FilterPolicy.setReason("not a target");
        return false;
    }
}
