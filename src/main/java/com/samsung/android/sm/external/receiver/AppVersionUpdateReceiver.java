/*
 * Records an app version code reported by a broadcast and flags when the installed app is older.
 * It first reads the package info of "com.sec.android.app.samsungapps". That package must declare
 * the UPDATE_EXISTS permission with normal protection (level 0) and must request DELETE_PACKAGES.
 * Only then, and only when the intent is addressed to this package, are the check time and the
 * reported version stored in preferences. The installed version is then compared with the stored
 * one, and result code "2" is written when the installed version is lower.
 */
package com.samsung.android.sm.external.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import com.samsung.android.util.SemLog;

import logging.DebugInfoFormatter;

import app.util.AppManagerUtils;

import app.performance.PrefsHelper;

public class AppVersionUpdateReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        boolean hasUpdateExistsPermission;
        boolean hasDeletePermission;
        SemLog.d("DC.AppVersionUpdateReceiver", "Received: " + intent.getAction());
        try {
            // Any exception here, such as NameNotFoundException when that package is not
            // installed, is logged and ends the method with nothing stored.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.sec.android.app.samsungapps", PackageManager.GET_PERMISSIONS);
            hasUpdateExistsPermission = false;
            if (packageInfo != null) {
                PermissionInfo[] permissionInfos = packageInfo.permissions;
                // Starts true and is cleared only when the requested-permissions loop runs to the
                // end without finding DELETE_PACKAGES.
                hasDeletePermission = true;
                if (permissionInfos != null && permissionInfos.length > 0) {
                    int length = permissionInfos.length;
                    int index = 0;
                    while (true) {
                        if (index >= length) {
                            break;
                        } else if (permissionInfos[index].getProtection() == 0 && "com.sec.android.app.samsungapps.accesspermission.UPDATE_EXISTS".equals(permissionInfos[index].name)) {
                            hasUpdateExistsPermission = true;
                            break;
                        } else {
                            index++;
                        }
                    }
                }
                String[] requestedPermissions = packageInfo.requestedPermissions;
                int requestedCount = requestedPermissions.length;
                int requestedIndex = 0;
                while (true) {
                    if (requestedIndex >= requestedCount) {
                        hasDeletePermission = false;
                        break;
                    } else if ("android.permission.DELETE_PACKAGES".equals(requestedPermissions[requestedIndex])) {
                        break;
                    } else {
                        requestedIndex++;
                    }
                }
            } else {
                hasDeletePermission = false;
            }
        } catch (Exception e) {
            SemLog.e("DC.AppVersionUpdateReceiver", "err", e);
            return;
        }
        // Both permission checks must pass, and intent.getPackage() must equal this app's package,
        // so a broadcast with no explicit package is ignored.
        if (hasUpdateExistsPermission && hasDeletePermission && context.getPackageName().equals(intent.getPackage())) {
            String versionCode = intent.getStringExtra("versionCode");
            // When no "packageName" extra is given, the version is recorded for this app itself.
            String packageName = intent.getStringExtra("packageName") != null ? intent.getStringExtra("packageName") : context.getPackageName();
            SemLog.d("DC.AppVersionUpdateReceiver", "package: " + packageName + " versionCode : " + versionCode);
            if (packageName != null) {
                PrefsHelper checkTimePrefs = PrefsHelper.getInstance(context);
                long currentTimeMillis = System.currentTimeMillis();
                SharedPreferences.Editor editor = checkTimePrefs.editor;
                editor.putLong("lastAppVersionUpdateCheckTime", currentTimeMillis);
                editor.apply();
                PrefsHelper versionPrefs = PrefsHelper.getInstance(context);
                String versionKey = PrefsHelper.getVersionKey(packageName);
                SharedPreferences.Editor editor2 = versionPrefs.editor;
                // Storing a null versionCode removes the key, so the read below falls back to "0"
                // and no update is flagged.
                editor2.putString(versionKey, versionCode);
                editor2.apply();
                // The stored string is read back and parsed instead of reusing versionCode, so the
                // comparison always sees what is in preferences.
                int currentVersion = AppManagerUtils.getVersionCode(context, packageName);
                PrefsHelper marketPrefs = PrefsHelper.getInstance(context);
                int marketVersion = Integer.parseInt(marketPrefs.prefs.getString(PrefsHelper.getVersionKey(packageName), "0"));
                DebugInfoFormatter.logValues(currentVersion, marketVersion, "current : ", ", market : ", "DMT-StubUpdateUtils");
                // For example, installed 100 and stored "120" gives 100 < 120, so "2" is written.
                // When the installed version is equal or higher, any earlier result code is left
                // unchanged.
                if (currentVersion < marketVersion) {
                    SharedPreferences.Editor editor3 = PrefsHelper.getInstance(context).editor;
                    editor3.putString("appUpdateCheckResultCode", "2");
                    editor3.apply();
                }
            }
        }
    }
}
