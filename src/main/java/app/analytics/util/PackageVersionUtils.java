package app.analytics.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.os.UserHandle;

import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.util.SemLog;

/** The installed version of a package, and whether it is installed, enabled or removable. */
public final class PackageVersionUtils {
    private static final String TAG = "PackageVersionUtils";

    private PackageVersionUtils() {
    }

    private static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            SemLog.w(TAG, "not installed: " + packageName);
            return null;
        }
    }

    /** The user a PkgUid names: it holds either a user id or an app uid. */
    private static int userIdOf(PkgUid pkgUid) {
        return pkgUid.uid >= Process.FIRST_APPLICATION_UID ? UserHandle.getUserId(pkgUid.uid) : pkgUid.uid;
    }

    private static ApplicationInfo getApplicationInfo(Context context, PkgUid pkgUid) {
        try {
            return context.getPackageManager().getApplicationInfoAsUser(pkgUid.packageName, 0, userIdOf(pkgUid));
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    /** The version code, or -1 when the package is not installed. */
    public static int getVersionCode(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null ? -1 : (int) info.getLongVersionCode();
    }

    public static int getPackageVersion(Context context, String packageName) {
        return getVersionCode(context, packageName);
    }

    public static int getVersion(Context context, String packageName) {
        return getVersionCode(context, packageName);
    }

    /** The version name, or "" when the package is not installed or has none. */
    public static String getVersionName(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static boolean isInstalled(Context context, PkgUid pkgUid) {
        return getApplicationInfo(context, pkgUid) != null;
    }

    /** Installed for the user and enabled. */
    public static boolean isAvailable(Context context, PkgUid pkgUid) {
        ApplicationInfo info = getApplicationInfo(context, pkgUid);
        return info != null && info.enabled;
    }

    /** Installed, and either not part of the system image or an update of a system app. */
    public static boolean isUninstallable(Context context, PkgUid pkgUid) {
        ApplicationInfo info = getApplicationInfo(context, pkgUid);
        if (info == null) {
            return false;
        }
        return (info.flags & ApplicationInfo.FLAG_SYSTEM) == 0 || (info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
    }

    public static boolean canUninstall(Context context, PkgUid pkgUid) {
        return isUninstallable(context, pkgUid);
    }
}
