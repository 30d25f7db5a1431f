package app.policy;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/** Package facts the anomaly filters and their logs check an app against. */
public final class PackageChecks {
    private PackageChecks() {
    }

    /**
     * Makes sure the package manager answers for the packages about to be checked: it fails here,
     * once, rather than on each app.
     */
    public static void loadBeforeCheck(Context context) {
        context.getPackageManager().getInstalledPackages(0);
    }

    /** True for a package installed on the system image. */
    public static boolean isSystemApp(PackageManager pm, String packageName) throws PackageManager.NameNotFoundException {
        ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
        return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /** True for an app built for a platform before O (target SDK below 26); false when it is gone. */
    public static boolean isTargetSdkPreO(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationInfo(packageName, 0).targetSdkVersion < Build.VERSION_CODES.O;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
