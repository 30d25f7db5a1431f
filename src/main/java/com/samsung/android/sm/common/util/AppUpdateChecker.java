package com.samsung.android.sm.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.samsung.android.sm.common.UpdateInfoStore;
import com.samsung.android.util.SemLog;

/**
 * Compares an installed package with the version the store offers for it.
 */
public class AppUpdateChecker {
    /** True when the installed version is at least the offered one (or none is offered). */
    public boolean checkVersion(Context context, String packageName) {
        String offered = UpdateInfoStore.getInstance(context).getUpdateVersion(packageName);
        if (offered == null) {
            return true;
        }
        try {
            long installed = context.getPackageManager().getPackageInfo(packageName, 0).getLongVersionCode();
            return installed >= Long.parseLong(offered.trim());
        } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
            SemLog.w("AppUpdateChecker", "version check of " + packageName, e);
            return false;
        }
    }
}
