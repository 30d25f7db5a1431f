/*
 * Wraps RestrictionManager to restrict apps and records each restriction call. The constructor
 * finds a caller tag in the context chain and keeps an application context for logging. The batch
 * methods turn AppData entries into AppRestrictionInfo objects, keeping only entries with a
 * package name that pass an eligibility check, and send one RestrictionInfo with that list to
 * updateRestrictionInfo. The overrides of restrict and updateRestrictionInfo return false when the
 * super call throws. Otherwise they write a line to Log and queue it in AppRestrictionLogManager,
 * and a logging failure is only logged and never changes the result.
 */
package com.samsung.android.sm.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import com.samsung.android.sdhms.SemAppRestrictionManager;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.List;

import text.DebugInfoFormatter;

import app.util.AppRestrictionLogManager;
import app.analytics.util.NamedContext;

import app.compat.HiddenApiCompat;

@SuppressLint({"ParcelCreator"})
public class AppRestrictUtil extends RestrictionManager {

    private static final String TAG = "DC.AppRestrictUtil";

    // Application context when one is available, otherwise the context passed in. It is used only
    // to reach the log manager; when null, log lines go only to Log.
    public final Context appContext;
    // Best-effort caller tag derived from NamedContext (if available).
    public final String tag;

    /** Restrictions read and written over the data source's context. */
    public AppRestrictUtil(appinfo.RestrictDataSource source) {
        this(source.getContext());
    }

    public AppRestrictUtil(Context context) {
        super(context);

        String resolved;
        int flags = NamedContext.DEFAULT_MODE;
        // Walk the ContextWrapper chain until a NamedContext yields a tag.
        Context current = context;
        // Stops at the first NamedContext whose trimmed tag is non-null. A NamedContext with a
        // blank tag that is also a ContextWrapper passes the search on to its base. A non-wrapper,
        // or a wrapper whose base is itself, ends the search with null.
        while (true) {
            if (current != null) {
                if (current instanceof NamedContext) {
                    resolved = NamedContext.trimToNull(((NamedContext) current).tag);
                    if (resolved != null) {
                        break;
                    }
                }
                if (current instanceof ContextWrapper) {
                    Context base = ((ContextWrapper) current).getBaseContext();
                    // Without this identity check, a wrapper that returns itself as its base would
                    // make the loop run forever.
                    if (base != current) {
                        current = base;
                        continue;
                    }
                }
            }
            resolved = null;
            break;
        }
        // Fallback example: an activity class named MainActivity with no tag gives "MainActivity".
        // An anonymous class has an empty simple name and gives "Unknown", as does a null context.
        if (resolved == null || resolved.isEmpty()) {
            resolved = (context != null) ? context.getClass().getSimpleName() : "Unknown";
            if (resolved.isEmpty()) resolved = "Unknown";
        }
        this.tag = resolved;
        Context applicationContext = (context != null) ? context.getApplicationContext() : null;
        this.appContext = (applicationContext != null) ? applicationContext : context;
    }

    // The list must not be null. Null entries, missing or empty package names and apps that fail
    // canRestrictApp are skipped, so [A ok, null, B with "", C ok] gives infos for A and C. A
    // RuntimeException ends the loop and returns the entries collected so far.
    public final ArrayList<SemAppRestrictionManager.AppRestrictionInfo> buildAppRestrictionInfoList(ArrayList<AppData> appDataList) {
        ArrayList<SemAppRestrictionManager.AppRestrictionInfo> restrictionInfos = new ArrayList<>();
        if (!appDataList.isEmpty()) {
            try {
                for (AppData appData : appDataList) {
                    boolean canRestrict = false;
                    boolean hasPackage = appData != null && appData.packageName != null && !appData.packageName.isEmpty();
                    if (hasPackage) {
                        // The AppData userId is passed as the uid argument.
                        canRestrict = canRestrictApp(appData.userId, appData.packageName);
                    }
                    if (canRestrict) {
                        restrictionInfos.add(new SemAppRestrictionManager.AppRestrictionInfo(appData.packageName, appData.userId));
                    }
                }
            } catch (RuntimeException e) {
                SemLog.e("DC.AppRestrictUtil", "buildAppRestrictionInfoList exception", e);
                return restrictionInfos;
            }
        }
        return restrictionInfos;
    }

    public final boolean canRestrictApp(int uid, String packageName) {
        // The argument order differs from this method's: a constant 0 comes first, then the
        // package name, then the uid.
        if (canRestrict(0, packageName, uid)) {
            return true;
        }
        Log.e("DC.AppRestrictUtil", "canRestrict return false : " + uid + " / " + packageName);
        return false;
    }

    // The elements must be AppRestrictionInfo objects, or the loop cast fails. At most 20 non-null
    // entries are shown, and the overflow count uses the full size including nulls: 25 entries
    // give twenty uids followed by " ... (+5 more)".
    public static String formatUidList(List<?> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int maxShow = 20;
        int shown = 0;
        for (SemAppRestrictionManager.AppRestrictionInfo info : (List<SemAppRestrictionManager.AppRestrictionInfo>) list) {
            if (shown >= maxShow) break;
            if (info == null) continue;

            if (sb.length() > 0) sb.append(", ");

            try {
                // A failing getUid writes "?" and still counts toward the 20 shown.
                sb.append(info.getUid());
            } catch (Exception e) {
                SemLog.e("DC.AppRestrictUtil", "formatUidList: failed to get uid", e);
                sb.append("?");
            }
            shown++;
        }
        if (list.size() > maxShow) {
            sb.append(String.format(" ... (+%d more)", list.size() - maxShow));
        }
        return sb.toString();
    }

    // The eligibility check here runs again inside buildAppRestrictionInfoList for the one-element
    // list. restrictState and doNetworkRestriction fill the first two RestrictionInfo arguments in
    // that order, followed by the reason.
    public final void restrictAppWithState(int restrictState, String reason, AppData appData, int doNetworkRestriction) {
        if (appData == null) {
            Log.e("DC.AppRestrictUtil", "restrictAppWithState: AppData is null");
            return;
        }

        String packageName = appData.packageName;
        int uid = appData.userId;
        if (packageName == null || packageName.isEmpty()) {
            Log.e("DC.AppRestrictUtil", "restrictAppWithState: packageName is null or empty, uid=" + uid);
            return;
        }
        if (!canRestrictApp(uid, packageName)) {
            Log.e("DC.AppRestrictUtil", "restrictAppWithState: canRestrict return false => Failed to make deep sleep !!! : " + uid + " / " + packageName);
            return;
        }

        ArrayList<AppData> singleton = new ArrayList<AppData>();
        singleton.add(appData);

        ArrayList<SemAppRestrictionManager.AppRestrictionInfo> restrictionInfos = buildAppRestrictionInfoList(singleton);
        // Empty when the second check fails or throws, in which case nothing is updated.
        if (restrictionInfos.isEmpty()) {
            return;
        }

        SemAppRestrictionManager.RestrictionInfo restrictionInfo =
                new SemAppRestrictionManager.RestrictionInfo(restrictState, doNetworkRestriction, reason);
        updateRestrictionInfo(restrictionInfo, restrictionInfos);
    }

    // Same flow as restrictAppWithState, but for many apps, with the constants 0 and 1 in the
    // first two RestrictionInfo arguments. A null list throws, and an empty or fully ineligible
    // list makes no update call.
    public final void restrictMultipleApps(String reason, ArrayList<AppData> appDataList) {
        if (appDataList.isEmpty()) return;

        ArrayList<SemAppRestrictionManager.AppRestrictionInfo> restrictionInfos = buildAppRestrictionInfoList(appDataList);
        if (restrictionInfos.isEmpty()) return;

        SemAppRestrictionManager.RestrictionInfo restrictionInfo =
                new SemAppRestrictionManager.RestrictionInfo(0, 1, reason);
        updateRestrictionInfo(restrictionInfo, restrictionInfos);
    }

    /** Puts the apps the user chose into deep sleep. */
    public final void setDeepSleep(ArrayList<AppData> appDataList) {
        restrictMultipleApps("added_from_user_manual", appDataList);
    }

    // The eligibility check used here is canRestrictWithWidgetOrQuickTile, called with false. A
    // RuntimeException during filtering is logged and the apps collected so far are still
    // restricted, unlike the other batch method, which returns the partial list to its caller.
    public final void restrictMultipleAppsWithWidgetQuickTile(ArrayList<AppData> appDataList) {
        if (appDataList.isEmpty()) return;

        ArrayList<SemAppRestrictionManager.AppRestrictionInfo> restrictionInfos = new ArrayList<>();

        if (!appDataList.isEmpty()) {
            try {
                for (AppData appData : appDataList) {
                    boolean canRestrict = false;

                    if (appData != null && appData.packageName != null && !appData.packageName.isEmpty()) {
                        canRestrict = canRestrictWithWidgetOrQuickTile(appData.packageName, appData.userId, false);
                    }
                    if (!canRestrict) {
                        continue;
                    }
                    restrictionInfos.add(new SemAppRestrictionManager.AppRestrictionInfo(appData.packageName, appData.userId));
                }
            } catch (RuntimeException e) {
                SemLog.e("DC.AppRestrictUtil", "buildAppRestrictionInfoListWithWidgetQuickTileException exception", e);
            }
        }

        // The update result is a single boolean, so the counts are all-or-nothing. For 5 requested
        // apps and 3 eligible, success logs applied=3, failed=0, skipped=2; a false result logs
        // applied=0, failed=3, skipped=2.
        int eligibleCount = restrictionInfos.size();
        boolean applied = false;
        if (!restrictionInfos.isEmpty()) {
            SemAppRestrictionManager.RestrictionInfo restrictionInfo =
                    new SemAppRestrictionManager.RestrictionInfo(0, 1, "added_from_anomaly_manual");
            applied = updateRestrictionInfo(restrictionInfo, restrictionInfos);
        }

        int requestedCount = appDataList.size();
        int appliedCount = applied ? eligibleCount : 0;
        StringBuilder stringBuilder = DebugInfoFormatter.formatCounts(requestedCount, eligibleCount, "restrictMultipleAppsBatchWithWidgetQuickTileException: reason=added_from_anomaly_manual, requested=", ", eligible=", ", applied=");
        stringBuilder.append(appliedCount);
        stringBuilder.append(", failed=");
        stringBuilder.append(eligibleCount - appliedCount);
        stringBuilder.append(", skipped=");
        stringBuilder.append(requestedCount - eligibleCount);
        SemLog.d(TAG, stringBuilder.toString());
    }

    public final boolean removeFromDozeWhitelist(String packageName) {
        // The whitelist call runs first and its result is returned unchanged, whatever happens
        // while logging.
        boolean result = HiddenApiCompat.removeFromPowerWhitelist(packageName);
        try {
            String statusStr = result ? "Success" : "Failed";
            String logLine = "[removePowerSaveWhitelistApp] " + tag
                    + " | " + statusStr
                    + " | pkg=" + packageName;

            Log.i(TAG, logLine);

            if (appContext != null) {
                try {
                    // Writing to the persistent log has its own catch, so a failure there still
                    // leaves the Log line already written.
                    AppRestrictionLogManager.getInstance(appContext).enqueue(logLine);
                } catch (Exception e) {
                    SemLog.e(TAG, "Failed to save removePowerSaveWhitelistApp log", e);
                }
            }
        } catch (Exception e) {
            SemLog.e(TAG, "removeFromDozeWhitelist logging exception", e);
        }
        return result;
    }

    @Override
    public final boolean restrict(int accessorType, int restrictionType, boolean enable, String packageName, int callerUid) {
        boolean result;
        String statusStr;
        try {
            // If the super call throws, false is returned and no log line is written. Logging
            // covers only calls that return normally.
            result = super.restrict(accessorType, restrictionType, enable, packageName, callerUid);
            statusStr = result ? "Success" : "Failed";
        } catch (Exception e) {
            SemLog.e(TAG, "restrict exception", e);
            return false;
        }
        try {
            // Example line: "[restrict] SomeTag | Success | type=0, state=1, isManual=true,
            // pkg=..., uid=...", where isManual shows the enable argument.
            String logLine = String.format(
                    "[restrict] %s | %s | type=%d, state=%d, isManual=%s, pkg=%s, uid=%d",
                    tag, statusStr, accessorType, restrictionType, enable, packageName, callerUid
            );
            Log.i(TAG, logLine);

            if (appContext != null) {
                try {
                    AppRestrictionLogManager.getInstance(appContext).enqueue(logLine);
                } catch (Exception e) {
                    SemLog.e(TAG, "Failed to save restrict log", e);
                }
            }
        } catch (Exception e) {
            SemLog.e(TAG, "restrict logging exception", e);
        }
        return result;
    }

    @Override
    public final boolean updateRestrictionInfo(SemAppRestrictionManager.RestrictionInfo restrictionInfo, List appInfoList) {
        boolean result;
        try {
            // Same rule as in restrict: an exception from the super call returns false without a
            // log line.
            result = super.updateRestrictionInfo(restrictionInfo, appInfoList);
        } catch (Exception e) {
            SemLog.e(TAG, "updateRestrictionInfo exception", e);
            return false;
        }
        try {
            // A cast failure inside formatUidList reaches the outer catch, so the line is not
            // written, but the update result is still returned.
            String uids = formatUidList(appInfoList);
            String riStr;
            try {
                String reason = restrictionInfo.getReason();
                riStr = String.format(
                        "type=%d, state=%d, reason=%s",
                        restrictionInfo.getType(),
                        restrictionInfo.getState(),
                        (reason != null) ? reason : "null"
                );
            } catch (Exception e) {
                SemLog.e(TAG, "restrictionInfo formatting exception", e);
                // The fallback drops only the reason. If getType or getState themselves throw, the
                // outer catch skips the log line.
                riStr = "type=" + restrictionInfo.getType()
                        + ", state=" + restrictionInfo.getState();
            }
            String statusStr = result ? "Success" : "Failed";
            // The count is the full list size, while the uid list shows at most 20 entries.
            String logLine = String.format(
                    "[updateRestrictionInfo] %s | %s | %s | count=%d, uids=[%s]",
                    tag, statusStr, riStr, appInfoList.size(), uids);
            Log.i(TAG, logLine);
            if (appContext != null) {
                try {
                    AppRestrictionLogManager.getInstance(appContext).enqueue(logLine);
                } catch (Exception e) {
                    SemLog.e(TAG, "Failed to save updateRestrictionInfo log", e);
                }
            }
        } catch (Exception e) {
            SemLog.e(TAG, "updateRestrictionInfo logging exception", e);
        }
        return result;
    }
}
