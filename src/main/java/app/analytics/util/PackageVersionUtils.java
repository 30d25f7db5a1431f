package app.analytics.util;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.util.SemLog;

/**
 * Version and install state of a package, read from the PackageManager.
 */
public abstract class PackageVersionUtils {
    private static final String TAG = "DC.PackageVersionUtils";

    private static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            SemLog.e(TAG, e.toString());
            return null;
        }
    }

    /** The version code; 0 for an unknown package. */
    public static int getVersionCode(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null ? 0 : (int) info.getLongVersionCode();
    }

    /** The long version code; 0 for an unknown package. */
    public static long getPackageVersion(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null ? 0L : info.getLongVersionCode();
    }

    /** The version name; "unknown" for an unknown package. */
    public static String getVersionName(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return (info == null || info.versionName == null) ? "unknown" : info.versionName;
    }

    /** The installed version name, or "" when the package is not installed. */
    public static String getVersion(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return (info == null || info.versionName == null) ? "" : info.versionName;
    }

    /** True when the package is installed for pkgUid's user. */
    public static boolean isInstalled(Context context, PkgUid pkgUid) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfoAsUser(pkgUid.packageName, 0, pkgUid.uid);
            return info != null;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }

    /** True when the package is installed for pkgUid's user and enabled. */
    public static boolean isAvailable(Context context, PkgUid pkgUid) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfoAsUser(pkgUid.packageName, 0, pkgUid.uid);
            return info != null && info.enabled;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }

    /**
     * True for an app downloaded for pkgUid's user (neither a system nor an updated system app),
     * outside com.samsung and com.sec, without an active device admin.
     */
    public static boolean isUninstallable(Context context, PkgUid pkgUid) {
        String packageName = pkgUid.packageName;
        if (packageName == null || packageName.isEmpty()
                || packageName.startsWith("com.samsung") || packageName.startsWith("com.sec")) {
            return false;
        }
        DevicePolicyManager dpm = context.getSystemService(DevicePolicyManager.class);
        if (dpm != null && dpm.packageHasActiveAdmins(packageName)) {
            return false;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfoAsUser(packageName, 0, pkgUid.uid);
            return info != null && (info.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                    && (info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }

    public static boolean canUninstall(Activity activity, PkgUid pkgUid) {
        return isUninstallable(activity, pkgUid);
    }
}
