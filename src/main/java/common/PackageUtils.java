package common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.policy.PackageChecks;

/** Package facts the anomaly notification checks each detected app against. */
public final class PackageUtils {
    private PackageUtils() {
    }

    /** True for a package installed on the system image; false when it is gone. */
    public static boolean isSystemApp(PackageManager pm, String packageName) {
        try {
            return PackageChecks.isSystemApp(pm, packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** A system app that still counts as the user's: one the user updated over the system image. */
    public static boolean isExemptSystemApp(Context context, String packageName) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            return (info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** A background anomaly of an app built for a platform before O takes the pre-O reason. */
    public static boolean shouldUseSpecialReason(Context context, String packageName) {
        return PackageChecks.isTargetSdkPreO(context, packageName);
    }
}
