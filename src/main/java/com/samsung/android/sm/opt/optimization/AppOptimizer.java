package com.samsung.android.sm.opt.optimization;

import android.content.Context;
import android.util.Log;

import com.samsung.android.sm.core.data.PkgUid;

import app.provider.contract.AppPowerManagementDataColumns;

/**
 * The app-sleeping optimizer's stored state of each package: its rows in the provider's
 * AppPowerManagementData table.
 */
public class AppOptimizer {
    private static final String TAG = "AppOptimizer";
    private final Context context;
    private final boolean notify;

    public AppOptimizer(Context context, boolean notify) {
        this.context = context;
        this.notify = notify;
    }

    /** Drops what the optimizer keeps of this package (its power-management rows). */
    public void removePackage(PkgUid pkgUid) {
        try {
            int deleted = context.getContentResolver().delete(AppPowerManagementDataColumns.CONTENT_URI,
                    "package_name=?", new String[]{pkgUid.packageName});
            Log.i(TAG, "removePackage " + pkgUid.packageName + " : " + deleted);
        } catch (RuntimeException e) {
            Log.w(TAG, "removePackage " + pkgUid.packageName, e);
        }
    }

    /** The optimizer's master switch: off when the app's "master_switch_off" state is set. */
    public boolean isMasterSwitchOff() {
        return com.samsung.android.sm.common.AppVersionPrefs.getInstance(context).getBoolean("master_switch_off");
    }

    /** The package has a power-management row of this user in a mode other than 0. */
    public boolean isBlocked(PkgUid pkgUid) {
        try (android.database.Cursor cursor = context.getContentResolver().query(AppPowerManagementDataColumns.CONTENT_URI,
                new String[]{"mode"}, "package_name=? AND uid=? AND mode!=0",
                new String[]{pkgUid.packageName, String.valueOf(pkgUid.getUid())}, null)) {
            return cursor != null && cursor.getCount() > 0;
        } catch (RuntimeException e) {
            Log.w(TAG, "isBlocked " + pkgUid.packageName, e);
            return false;
        }
    }

    /** The notified apps get a power-management row in mode 1 ("notified"), one per package and user. */
    public void markNotified(java.util.ArrayList<com.samsung.android.sm.opt.AppData> apps) {
        for (com.samsung.android.sm.opt.AppData app : apps) {
            android.content.ContentValues values = new android.content.ContentValues();
            values.put("package_name", app.getPackageName());
            values.put("uid", app.getUid());
            values.put("mode", 1);
            values.put("reason", "notified");
            try {
                context.getContentResolver().insert(AppPowerManagementDataColumns.CONTENT_URI, values);
            } catch (RuntimeException e) {
                Log.w(TAG, "markNotified " + app.getPackageName(), e);
            }
        }
    }

    /**
     * The apps the optimizer may still put to sleep: the installed apps other than this one that
     * no power-management row blocks yet (their uid field holding the user id, as AppData keeps it).
     */
    public java.util.ArrayList<com.samsung.android.sm.opt.AppData> getSavableApps(Context context) {
        java.util.ArrayList<com.samsung.android.sm.opt.AppData> apps = new java.util.ArrayList<>();
        for (android.content.pm.ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
            if (info.packageName.equals(context.getPackageName())) {
                continue;
            }
            PkgUid pkgUid = new PkgUid(info.packageName, android.os.UserHandle.getUserId(info.uid));
            if (!isBlocked(pkgUid)) {
                apps.add(new com.samsung.android.sm.opt.AppData(info.packageName, pkgUid.getUid()));
            }
        }
        return apps;
    }

    /**
     * The apps of this type (1005 unused, 1006 put to sleep) in the auto run table that no notice
     * has named yet; empty when there are none or the query fails.
     */
    public java.util.ArrayList<com.samsung.android.sm.opt.AppData> getStoppedApps(int type) {
        java.util.ArrayList<com.samsung.android.sm.opt.AppData> apps = new java.util.ArrayList<>();
        try (android.database.Cursor cursor = context.getContentResolver().query(
                com.samsung.android.sm.base.DbContract.AutoRunTable.STOPPED_APPS_URI, new String[]{"package_name", "uid"},
                "type=? AND notifiedCount=0", new String[]{String.valueOf(type)}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                apps.add(new com.samsung.android.sm.opt.AppData(cursor.getString(0), cursor.getInt(1)));
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "getStoppedApps " + type, e);
        }
        return apps;
    }

    public java.util.ArrayList<com.samsung.android.sm.opt.AppData> getAppsByType(int type) {
        return getStoppedApps(type);
    }

    /** Drops from the list the apps that the allowed list of this type holds. */
    public void filterStoppedApps(java.util.ArrayList<com.samsung.android.sm.opt.AppData> apps, int type) {
        java.util.ArrayList<String> allowed = com.samsung.android.sm.base.ExcludeList.getExcludeList(context.getContentResolver(), type);
        apps.removeIf(app -> allowed.contains(app.getPackageName()));
    }

    public void filterAppsByType(java.util.ArrayList<com.samsung.android.sm.opt.AppData> apps, int type) {
        filterStoppedApps(apps, type);
    }
}
