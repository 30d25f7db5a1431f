package com.samsung.android.sm.base;

import android.app.ActivityManager;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.opt.AppData;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * What the notices and dialogs do to an app: clear it, remember when it was notified, and keep
 * the apps found draining the battery until the next collection. State is kept per app key
 * ({@code package:uid}) in one preferences file.
 */
public class AppController {
    private static final String TAG = "AppController";
    private static final String PREFS = "app_controller";
    private static final String NOTIFIED = "notified_";
    private static final String CLEARED = "cleared_until_";
    private static final String DRAIN = "drain_";
    private static final long DAY = 24L * 60 * 60 * 1000;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Stops the app and keeps it from being shown again for the given number of days. */
    public static void clearApp(Context context, AppData app, int days) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        am.killBackgroundProcesses(app.getPackageName());
        app.markKilled(true);
        prefs(context).edit()
                .putLong(CLEARED + app.getPkgUid().key, System.currentTimeMillis() + days * DAY).apply();
        SemLog.i(TAG, "clearApp " + app.getPackageName() + " for " + days + " days");
    }

    /** Forgets every state kept for the given packages (they were uninstalled). */
    public static void clearPackages(Context context, String[] packages) {
        SharedPreferences.Editor editor = prefs(context).edit();
        for (String key : prefs(context).getAll().keySet()) {
            for (String pkg : packages) {
                if (key.startsWith(NOTIFIED + pkg + ":") || key.startsWith(CLEARED + pkg + ":")
                        || key.startsWith(DRAIN + pkg + ":")) {
                    editor.remove(key);
                }
            }
        }
        editor.apply();
    }

    public static void markNotified(Context context, AppData app) {
        if (app == null) {
            return;
        }
        prefs(context).edit().putLong(NOTIFIED + app.getPkgUid().key, System.currentTimeMillis()).apply();
    }

    /** The apps notified within the last {@code days} days. */
    public static ArrayList<PkgUid> getNotifiedPkgUids(Context context, int days) {
        ArrayList<PkgUid> result = new ArrayList<>();
        long since = System.currentTimeMillis() - days * DAY;
        for (Map.Entry<String, ?> entry : prefs(context).getAll().entrySet()) {
            if (entry.getKey().startsWith(NOTIFIED) && entry.getValue() instanceof Long
                    && (Long) entry.getValue() >= since) {
                result.add(toPkgUid(entry.getKey().substring(NOTIFIED.length())));
            }
        }
        return result;
    }

    /** Keeps the app as draining the battery, with its abnormal usage. */
    public static void updateAppData(Context context, AppData app) {
        prefs(context).edit()
                .putFloat(DRAIN + app.getPkgUid().key, (float) app.getAbnormalBatteryUsage()).apply();
    }

    /** The apps kept as draining the battery, with their abnormal usage. */
    public static HashMap<PkgUid, AppData> getDrainedApps(Context context) {
        HashMap<PkgUid, AppData> apps = new HashMap<>();
        for (Map.Entry<String, ?> entry : prefs(context).getAll().entrySet()) {
            if (entry.getKey().startsWith(DRAIN) && entry.getValue() instanceof Float) {
                PkgUid pkgUid = toPkgUid(entry.getKey().substring(DRAIN.length()));
                AppData app = new AppData(pkgUid.packageName, pkgUid.userId);
                app.setAbnormalBatteryUsage((Float) entry.getValue());
                apps.put(pkgUid, app);
            }
        }
        return apps;
    }

    public static void resetDrainState(Context context) {
        SharedPreferences.Editor editor = prefs(context).edit();
        for (String key : prefs(context).getAll().keySet()) {
            if (key.startsWith(DRAIN)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    /** The apps reported as draining the battery, but those excluded. */
    public static ArrayList<AppData> collectDrainedApps(Context context, ArrayList<PkgUid> excluded,
            ArrayList<PkgUid> reported) {
        ArrayList<AppData> apps = new ArrayList<>();
        for (PkgUid pkgUid : reported) {
            if (excluded == null || !excluded.contains(pkgUid)) {
                apps.add(new AppData(pkgUid.packageName, pkgUid.userId));
            }
        }
        return apps;
    }

    public static boolean useNewDrainFlow() {
        return true;
    }

    /** A device policy blocks uninstalling the package. */
    public static boolean isUninstallBlocked(Context context, String packageName) {
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        return dpm != null && dpm.isUninstallBlocked(null, packageName);
    }

    public static boolean shouldUseExcludeList() {
        return false;
    }

    private static PkgUid toPkgUid(String key) {
        int colon = key.lastIndexOf(':');
        return new PkgUid(key.substring(0, colon), Integer.parseInt(key.substring(colon + 1)));
    }
}
