package policy;

import android.content.Context;
import android.content.pm.PackageManager;

import app.policy.PackageChecks;

/** The package checks of the anomaly filter log, under the name its callers use: they are those of PackageChecks. */
public final class AnomalyCache {
    private AnomalyCache() {
    }

    public static void loadBeforeCheck(Context context) {
        PackageChecks.loadBeforeCheck(context);
    }

    public static boolean isSystemApp(PackageManager pm, String packageName) throws PackageManager.NameNotFoundException {
        return PackageChecks.isSystemApp(pm, packageName);
    }

    public static boolean isTargetSdkPreO(Context context, String packageName) {
        return PackageChecks.isTargetSdkPreO(context, packageName);
    }
}
