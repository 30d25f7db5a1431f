/*
 * Offers a link to the store an app was installed from. The installer is read through a package
 * manager created for the target user. It is then mapped to a view intent for one of two known
 * store installers, and that intent is started as the same user.
 */
package app.battery;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.samsung.android.util.SemLog;

import app.compat.GlobalCompat;
import app.compat.SmCompat;
import app.util.SmUtils;

public abstract class StoreNavigationUtils {
    private static final String TAG = "DC.StoreNavigationUtil";

    /**
     * Returns false when the package is the first store app itself, when its installer is neither
     * known store, or when anything throws. Callers can therefore show the option without their
     * own error handling.
     */
    public static boolean canShowGoToStore(Context context, String packageName, int userId) {
        try {
            if ("com.android.vending".equals(packageName)) {
                SemLog.i(TAG, "Package: " + packageName + " is Google Play Store itself, so disable Go to Store");
                return false;
            }
            String installerPackageName = getInstallerPackageName(context, packageName, userId);
            return "com.android.vending".equals(installerPackageName) || "com.sec.android.app.samsungapps".equals(installerPackageName);
        } catch (Exception e) {
            Log.w(TAG, "canShowGoToStore failed", e);
            return false;
        }
    }

    /**
     * The first store gets a VIEW intent for its web details page of the package, with new-task,
     * clear-top and include-stopped flags set. The second store gets a stub intent from SmUtils.
     * Any other installer, including null, yields null.
     */
    public static Intent buildStoreIntent(String installerPackageName, String packageName) {
        if ("com.android.vending".equals(installerPackageName)) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            return intent;
        }
        if ("com.sec.android.app.samsungapps".equals(installerPackageName)) {
            return SmUtils.createStubIntent(packageName);
        }
        return null;
    }

    /**
     * Any failure in creating the user context or reading the install source is logged and yields
     * null, which callers treat as an unknown installer.
     */
    public static String getInstallerPackageName(Context context, String packageName, int userId) {
        String installerPackageName = null;
        try {
            installerPackageName = SmCompat.createContextAsUser(context, packageName, GlobalCompat.userHandleOf(userId)).getPackageManager().getInstallSourceInfo(packageName).getInstallingPackageName();
        } catch (Exception e) {
            Log.w(TAG, "getInstallerPackageName failed", e);
        }
        SemLog.i(TAG, "Package: " + packageName + ", Installer: " + installerPackageName);
        return installerPackageName;
    }

    /**
     * Returns true only when an intent was built and starting it as that user did not throw.
     */
    public static boolean navigateToStore(Context context, String packageName, int userId) {
        try {
            Intent storeIntent = buildStoreIntent(getInstallerPackageName(context, packageName, userId), packageName);
            if (storeIntent != null) {
                SmCompat.startActivityForUser(context, storeIntent, GlobalCompat.userHandleOf(userId));
                return true;
            }
        } catch (Exception e) {
            Log.w(TAG, "navigateToStore failed", e);
        }
        return false;
    }
}
