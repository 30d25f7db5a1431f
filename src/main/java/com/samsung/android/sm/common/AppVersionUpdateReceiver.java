package com.samsung.android.sm.common;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import com.samsung.android.sm.common.util.AppUpdateChecker;
import com.samsung.android.sm.common.util.ActivityNavigationUtils;
import com.samsung.android.util.SemLog;

public class AppVersionUpdateReceiver extends BroadcastReceiver {
    private final String logTag = "DMT-AppVersionUpdateReceiver";

    // The store app declares this permission only when it supports update notifications
    private boolean hasUpdateAvailable(Context con) {
        try {
            // Without GET_PERMISSIONS, pi.permissions stays null
            // and this method always returns false.
            PackageInfo pi = con.getPackageManager().getPackageInfo("com.sec.android.app.samsungapps", PackageManager.GET_PERMISSIONS);
            if (!(pi == null || pi.permissions == null)) {
                if (pi.permissions.length > 0) {
                    for (PermissionInfo permission : pi.permissions) {
                        // Only a normal-protection (level 0) declaration with this exact
                        // permission name counts.
                        if (permission.protectionLevel == 0 && "com.sec.android.app.samsungapps.accesspermission.UPDATE_EXISTS".equals(permission.name)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as the store package not being installed, is logged and treated as
            // no support.
            SemLog.e(this.logTag, "err", e);
        }
        return false;
    }

    /** Whether the package is the app store whose update notices this receiver takes. */
    public boolean isUpdatePackage(String packageName) {
        return "com.sec.android.app.samsungapps".equals(packageName);
    }

    /** The store was installed, replaced or removed: this receiver follows whether it now sends update notices. */
    public void notifyUpdate(Context con) {
        updateReceiverState(con);
    }

    // Enables this receiver when the store supports it, disables it otherwise
    public void updateReceiverState(Context con) {
        try {
            // DONT_KILL_APP keeps the app
            // running while the component toggles.
            con.getPackageManager().setComponentEnabledSetting(new ComponentName(con, AppVersionUpdateReceiver.class), hasUpdateAvailable(con) ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        } catch (SecurityException e) {
            // Without the permission, the component keeps whatever state it had.
            SemLog.w(this.logTag, "err", e);
        }
    }

    @Override
    public void onReceive(Context con, Intent intent) {
        SemLog.d(this.logTag, "Received: " + intent.getAction());
        // Acts only on broadcasts explicitly addressed to this package. Store support is
        // re-checked on every delivery.
        if (hasUpdateAvailable(con) && con.getPackageName().equals(intent.getPackage())) {
            String versionCode = intent.getStringExtra("versionCode");
            // A missing packageName extra means the update refers to this app itself.
            String packageName = intent.getStringExtra("packageName") != null ? intent.getStringExtra("packageName") : con.getPackageName();
            SemLog.d(this.logTag, "package: " + packageName + " versionCode : " + versionCode);
            if (packageName != null) {
                UpdateInfoStore.getInstance(con).setLastUpdateCheckTime(System.currentTimeMillis());
                UpdateInfoStore.getInstance(con).setUpdateVersion(packageName, versionCode);
                // The update state changes only when checkVersion returns false. The notification
                // below is posted in both cases.
                if (!new AppUpdateChecker().checkVersion(con, packageName)) {
                    UpdateInfoStore.getInstance(con).setUpdateState("2");
                }
                ActivityNavigationUtils.notifyUpdateAvailable(con);
            }
        }
    }
}
