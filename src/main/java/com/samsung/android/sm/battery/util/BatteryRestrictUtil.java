/*
 * Turns SemAppRestrictionManager restriction infos into rows for the battery screens.
 * makeBatteryAppList and makeBatteryAppData both drop disabled apps through isAppEnabled, classify
 * each app with getRestrictionType and label it with getAppLabel. The first builds HeaderItem rows
 * and the second builds ExtendedMetrics rows. getRestrictedAppList reads getRestrictedList(2) into
 * HeaderItem rows without the enabled filter. In the two make methods a failure on one app is
 * logged and only that app is left out.
 */
package com.samsung.android.sm.battery.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.samsung.android.sdhms.SemAppRestrictionManager;
import com.samsung.android.sm.common.utils.RestrictionManager;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import app.data.HeaderItem;

import app.analytics.util.AppLabelProvider;

@SuppressLint("ParcelCreator")
public class BatteryRestrictUtil extends RestrictionManager {
    public final Context context;
    public final AppLabelProvider labelProvider;

    public BatteryRestrictUtil(Context context) {
        super(context);
        // Kept for the PackageManager lookups in isAppEnabled; labelProvider is built once from
        // the same context and reused for every label.
        this.context = context;
        labelProvider = new AppLabelProvider(context);
    }

    /**
     * Static, yet it reads the instance's context, so it can serve as the stream filter in
     * makeBatteryAppList. An app counts as enabled unless its setting is one of the two disabled
     * values. An IllegalArgumentException, which PackageManager throws for an unknown package,
     * also counts as disabled, so packages no longer installed drop out.
     */
    public static boolean isAppEnabled(BatteryRestrictUtil batteryRestrictUtil, SemAppRestrictionManager.AppRestrictionInfo appInfo) {
        String packageName = appInfo.getPackageName();
        PackageManager packageManager = batteryRestrictUtil.context.getPackageManager();
        boolean isDisabled;
        try {
            // 2 = disabled, 3 = disabled by user
            if (packageManager.getApplicationEnabledSetting(packageName) != 2
                    && packageManager.getApplicationEnabledSetting(packageName) != 3) {
                isDisabled = false;
            } else {
                Log.e("BatteryRestrictUtil",
                        "This app " + packageName + " is disabled now, so we do not insert this app to FAS table");
                isDisabled = true;
            }
        } catch (IllegalArgumentException e) {
            Log.e("BatteryRestrictUtil", "ERROR on isDisabledApplication: " + e);
            isDisabled = true;
        }
        return !isDisabled;
    }

    /**
     * Returns the first type that matches, checked in the order 0, 1, 3, 2, so an info matching
     * both 3 and 2 reports 3. A result of -1 means there is no restriction info or no match.
     * Callers treat 0 as the type whose reason becomes the description, and 0 or 1 as restricted.
     */
    public static int getRestrictionType(SemAppRestrictionManager.AppRestrictionInfo appInfo) {
        SemAppRestrictionManager.RestrictionInfo restrictionInfo = appInfo.getRestrictionInfo();
        if (restrictionInfo == null) {
            Log.d("BatteryRestrictUtil", "getRestrictionType restrictionInfo==null, pkg:" + appInfo.getPackageName() + ", uid:" + appInfo.getUid());
            return -1;
        } else if (matchesRestrictionType(restrictionInfo, 0)) {
            return 0;
        } else {
            if (matchesRestrictionType(restrictionInfo, 1)) {
                return 1;
            }
            if (matchesRestrictionType(restrictionInfo, 3)) {
                return 3;
            }
            if (matchesRestrictionType(restrictionInfo, 2)) {
                return 2;
            }
            return -1;
        }
    }

    public final String getAppLabel(int uid, String packageName) {
        try {
            // The user id is the uid divided by 100000: uid 1010123 gives user 10, and uid 10123
            // gives user 0.
            int userId = uid / 100000;
            new PkgUid(packageName, userId);
            String label = labelProvider.getAppLabel(userId, packageName);
            // A null or empty label falls back to the package name, as any exception from the
            // lookup does in the catch below.
            return (label != null && !label.isEmpty()) ? label : packageName;
        } catch (Exception e) {
            SemLog.e("BatteryRestrictUtil", "Failed to get label for " + packageName + ", uid: " + uid, e);
            return packageName;
        }
    }

    public final ArrayList makeBatteryAppList(List appList) {
        // Null and empty input give a new empty list rather than null, so callers can iterate the
        // result directly.
        if (appList == null || appList.isEmpty()) {
            Log.e("BatteryRestrictUtil", "Restriction API 'getAllList' null !!");
            return new ArrayList();
        }
        // Disabled apps are filtered out before the loop, so each enabled app yields at most one
        // row.
        List enableList = (List) appList.stream()
                .filter(appInfo -> isAppEnabled(this, (SemAppRestrictionManager.AppRestrictionInfo) appInfo))
                .collect(Collectors.toList());
        SemLog.d("BatteryRestrictUtil", "makeBatteryAppData");
        ArrayList headerItems = new ArrayList();
        Iterator<?> iterator = enableList.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }

            SemAppRestrictionManager.AppRestrictionInfo main = (SemAppRestrictionManager.AppRestrictionInfo) iterator.next();
            try {
                int restrictType = getRestrictionType(main);
                HeaderItem it = new HeaderItem();

                it.packageName = main.getPackageName();
                it.uid = main.getUid();
                // restrictionFlag is 1 for types 0 and 1, and 0 for types 2, 3 and -1; for
                // example, an app matching only type 3 gets flag 0.
                it.restrictionFlag = restrictType == 1 || restrictType == 0 ? 1 : 0;

                String packageName = main.getPackageName();
                String appLabel = getAppLabel(main.getUid(), packageName);
                it.setTitle(appLabel);

                SemAppRestrictionManager.RestrictionInfo restrictionInfo = main.getRestrictionInfo();
                it.reason = (restrictionInfo != null) ? restrictionInfo.getReason() : "default";
                int level = 0;

                // level follows the raw type of the restriction info, not getRestrictionType: 4
                // for type 0, 2 for type 1, and 0 for any other type or for no info.
                SemAppRestrictionManager.RestrictionInfo restrictionInfo2 = main.getRestrictionInfo();
                if (restrictionInfo2 == null) {
                    level = 0;
                } else if (restrictionInfo2.getType() == 0) {
                    level = 4;
                } else if (restrictionInfo2.getType() == 1) {
                    level = 2;
                }
                it.level = level;

                SemAppRestrictionManager.RestrictionInfo restrictionInfo3 = main.getRestrictionInfo();
                String description = "";

                // Only type 0 apps carry their reason as the description; every other app gets an
                // empty string, never null.
                if (restrictionInfo3 != null && restrictType == 0) {
                    description = restrictionInfo3.getReason();
                }
                it.description = description;

                headerItems.add(it);

                SemLog.d("BatteryRestrictUtil", "title:" + appLabel + ", pkg:" + main.getPackageName() + ", uid:" + main.getUid() + ", Level:" + it.level + ", type:" + restrictType);

            } catch (Exception e) {
                // Catching per app keeps one failing entry from aborting the loop; that app is
                // simply missing from the result.
                SemLog.e("BatteryRestrictUtil", "Error processing app: " + main.getPackageName() + ", uid: " + main.getUid(), e);
            }
        }
        return headerItems;
    }

    /**
     * The apps of the restriction list as usage rows, one per enabled app: package (name) and uid
     * (priority), label (text), the restriction level (timeout and level: 4 for type 0, 2 for type
     * 1, else 0), the reason ("default" without restriction info) and, for type 0, the reason as
     * hint. Null or empty input gives an empty list.
     */
    public final ArrayList makeBatteryAppData(List appList) {
        ArrayList rows = new ArrayList();
        if (appList == null || appList.isEmpty()) {
            Log.e("BatteryRestrictUtil", "Restriction API 'getAllList' null !!");
            return rows;
        }
        for (Object entry : appList) {
            SemAppRestrictionManager.AppRestrictionInfo info = (SemAppRestrictionManager.AppRestrictionInfo) entry;
            if (!isAppEnabled(this, info)) {
                continue;
            }
            try {
                int restrictType = getRestrictionType(info);
                SemAppRestrictionManager.RestrictionInfo restrictionInfo = info.getRestrictionInfo();
                app.battery5.ExtendedMetrics row = new app.battery5.ExtendedMetrics();
                row.name = info.getPackageName();
                row.priority = info.getUid();
                row.text = getAppLabel(info.getUid(), info.getPackageName());
                int level = 0;
                if (restrictionInfo != null && restrictionInfo.getType() == 0) {
                    level = 4;
                } else if (restrictionInfo != null && restrictionInfo.getType() == 1) {
                    level = 2;
                }
                row.timeout = level;
                row.level = level;
                // The full type from getRestrictionType is stored here, whereas makeBatteryAppList
                // keeps only the 0/1 flag.
                row.restrictType = restrictType;
                row.label = restrictionInfo != null ? restrictionInfo.getReason() : "default";
                row.hint = restrictionInfo != null && restrictType == 0 ? restrictionInfo.getReason() : "";
                rows.add(row);
            } catch (Exception e) {
                SemLog.e("BatteryRestrictUtil", "Error processing app: " + info.getPackageName() + ", uid: " + info.getUid(), e);
            }
        }
        return rows;
    }

    public final ArrayList getRestrictedAppList() {
        ArrayList arrayList = new ArrayList();
        // Unlike the two make methods, this list is not filtered by isAppEnabled and has no
        // per-app catch, so an exception from any entry leaves the method.
        List<SemAppRestrictionManager.AppRestrictionInfo> infoList = getRestrictedList(2);
        // A null list from the manager gives an empty result rather than null.
        if (infoList == null) {
            SemLog.w("BatteryRestrictUtil", "infoList is null");
            return arrayList;
        }
        for (SemAppRestrictionManager.AppRestrictionInfo info : infoList) {
            HeaderItem headerItem = new HeaderItem();
            headerItem.packageName = info.getPackageName();
            headerItem.uid = info.getUid();
            headerItem.setTitle(getAppLabel(info.getUid(), info.getPackageName()));
            SemAppRestrictionManager.RestrictionInfo restrictionInfo = info.getRestrictionInfo();
            // Apps without restriction info get the reason "default", the same fallback the other
            // two builders use.
            headerItem.reason = restrictionInfo == null ? "default" : restrictionInfo.getReason();
            arrayList.add(headerItem);
        }
        return arrayList;
    }
}
