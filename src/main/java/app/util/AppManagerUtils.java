/*
 * Reads installed-package metadata through PackageManager and decides whether a package counts as
 * a removable third-party app. Lookups that fail are logged and replaced with fallbacks (0,
 * "unknown" or false) instead of throwing. isUninstallableThirdParty combines three separate
 * checks, a name prefix, device-admin status and application flags, and logs all of them before it
 * decides.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.compat.LocalCompat;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.util.SemLog;

public abstract class AppManagerUtils {
    /**
     * The long version code is cast to int, so any value above Integer.MAX_VALUE is truncated. A
     * package that is not installed yields 0.
     */
    public static int getVersionCode(Context context, String packageName) {
        try {
            return (int) context.getPackageManager().getPackageInfo(packageName, 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            SemLog.e("DC.AppManagerUtils", e.toString());
            return 0;
        }
    }

    /**
     * Returns "unknown" when the package is not found. The versionName field is returned as
     * stored.
     */
    public static String getVersionName(androidx.fragment.app.p0_2 activity, String packageName) {
        try {
            return activity.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            SemLog.e("DC.AppManagerUtils", e.toString());
            return "unknown";
        }
    }

    /**
     * True only when all three checks agree: the package name does not start with "com.samsung" or
     * "com.sec", the package is not an active admin, and its flags mark it as neither system nor
     * updated system.
     */
    public static boolean isUninstallableThirdParty(Context context, PkgUid pkgUid) {
        boolean isSamsungPkg;
        boolean isDownloadedApp;
        String packageName = pkgUid.packageName;
        boolean hasActiveAdmin = LocalCompat.isActiveAdmin(context, packageName);
        boolean result = false;
        // TextUtils.isEmpty also covers a null name, so a null or empty name counts as not a
        // Samsung package.
        if (TextUtils.isEmpty(packageName) || (!packageName.startsWith("com.samsung") && !packageName.startsWith("com.sec"))) {
            isSamsungPkg = false;
        } else {
            isSamsungPkg = true;
        }
        try {
            PkgUtils pkgUtils = new PkgUtils(context);
            String appPackageName = pkgUid.packageName;
            // The lookup is done for the user that owns pkgUid.uid, so the same package name can
            // give different results for different users.
            ApplicationInfo info = pkgUtils.getApplicationInfo(android.os.UserHandle.getUserId(pkgUid.uid), appPackageName);
            // neither a system app (FLAG_SYSTEM) nor an updated system app (FLAG_UPDATED_SYSTEM_APP)
            if (info != null) {
                int flags = info.flags;
                isDownloadedApp = (flags & 1) == 0 && (flags & 128) == 0;
            } else {
                isDownloadedApp = false;
            }
        } catch (Exception | Error e) {
            isDownloadedApp = false;
        }
        SemLog.i("DC.AppManagerUtils", packageName + " Samsung Pkg : " + isSamsungPkg + " / hasActiveAdmin : " + hasActiveAdmin + " / isDownloadedAppAsUser : " + isDownloadedApp);
        if (!isSamsungPkg && !hasActiveAdmin && isDownloadedApp) {
            result = true;
        }
        return result;
    }
}
