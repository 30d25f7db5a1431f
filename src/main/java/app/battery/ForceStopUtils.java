/*
 * Decides whether a package may be force-stopped and, if so, stops it through
 * ActivityManager.forceStopPackage called by reflection. forceStop always runs canForceStop first.
 * canForceStop checks, in order, protected package state, active device admins, the block lists in
 * isForceStopBlocked, and then the installed and stopped flags of the package's ApplicationInfo.
 * The first check that fails returns false. Exceptions along the way are logged and turned into
 * false, so callers only ever see a boolean.
 */
package app.battery;

import android.app.ActivityManager;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.samsung.android.util.SemLog;

import java.lang.reflect.Method;

import app.compat.GlobalCompat;
import app.compat.HiddenApiCompat;

public abstract class ForceStopUtils {

    private static final String DC_APP_FORCE_STOP_UTIL = "DC.AppForceStopUtil";


    /**
     * These packages are refused whatever the CSC list contains.
     */
    public static final String[] FORCE_STOP_EXCEPTION_PACKAGES = new String[] {
            "com.wssyncmldm",
            "com.ws.dm",
            "com.sec.downloadablekeystore",
            "com.sec.android.fotaclient",
            "com.samsung.android.bbc.bbcagent",
            "com.samsung.android.themecenter",
            "com.samsung.android.localeoverlaymanager",
            "com.samsung.android.da.daagent"};

    /**
     * These are refused only when CscFeature_Common_EnableItsOn is true.
     */
    public static final String[] ITSON_PACKAGES = {
            "com.itsoninc.android.itsonclient",
            "com.itsoninc.android.itsonservice",
            "com.itsoninc.android.uid"};

    /**
     * Consulted only when the CSC block list is null or blank; a non-empty CSC list replaces this
     * list completely.
     */
    public static final String[] CSC_FALLBACK_PACKAGES = {
            "co.sitic.pp",
            "com.tmobile.echolocate"};

    /**
     * Tries the per-user lookup first. If that throws for any reason, it falls back to
     * getApplicationInfo with GET_META_DATA, which looks up the package for the calling user
     * rather than userId. Returns null only when the fallback cannot find the package.
     */
    public static ApplicationInfo getAppInfoSafely(
            final PackageManager packageManager, final String packageName, final int userId) {
        try {
            return HiddenApiCompat.getApplicationInfoAsUser(
                    packageManager, packageName, userId);
        } catch (final Exception e) {
            Log.w(DC_APP_FORCE_STOP_UTIL,
                    "Failed to get ApplicationInfoAsUser via reflection, trying default: "
                            + packageName, e);
            // Fallback to default method
            try {
                return packageManager.getApplicationInfo(packageName,
                        PackageManager.GET_META_DATA);
            } catch (final PackageManager.NameNotFoundException ex) {
                Log.e(DC_APP_FORCE_STOP_UTIL, "Package not found: " + packageName, ex);
                return null;
            }
        }
    }

    /**
     * Determine if the given package can be 'force stopped'.
     */
    public static boolean canForceStop(final Context context, final String packageName, final int uid) {
        try {
            final DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService("device_policy");
            final PackageManager packageManager = context.getPackageManager();
            // Every per-user lookup below uses the user taken from this uid.
            final int userId = GlobalCompat.getUserId(uid);

            // Check if package state is protected
            if (HiddenApiCompat.isPackageStateProtected(packageManager, packageName, userId)) {
                SemLog.i(DC_APP_FORCE_STOP_UTIL,
                        "Cannot force stop: Package state protected - " + packageName);
                return false;
            }

            // Check if package has active admins (device owner, profile owner, etc.)
            if (dpm != null && hasActiveAdmins(dpm, packageName)) {
                SemLog.i(DC_APP_FORCE_STOP_UTIL,
                        "Cannot force stop: Package has active device admins - " + packageName);
                return false;
            }

            // Check if package is blocked by CSC or hardcoded exceptions
            if (isForceStopBlocked(packageName)) {
                SemLog.i(DC_APP_FORCE_STOP_UTIL,
                        "Cannot force stop: Package is blocked by force stop exception - " + packageName);
                return false;
            }

            // Get ApplicationInfo safely
            final ApplicationInfo appInfo = getAppInfoSafely(packageManager, packageName, userId);
            if (appInfo == null) {
                Log.e(DC_APP_FORCE_STOP_UTIL, "Cannot get ApplicationInfo for: " + packageName);
                return false;
            }

            // Check if package is installed
            // ApplicationInfo.FLAG_INSTALLED (1 << 23) = 0x800000
            if ((appInfo.flags & 0x800000) == 0) {
                SemLog.i(DC_APP_FORCE_STOP_UTIL,
                        "Cannot force stop: Package is not installed - " + packageName);
                return false;
            }

            // Check if package is already stopped
            // ApplicationInfo.FLAG_STOPPED (1 << 21) = 0x200000
            if ((appInfo.flags & 0x200000) != 0) {
                SemLog.i(DC_APP_FORCE_STOP_UTIL,
                        "Package is already stopped and restart query requires privileged permission: " + packageName);
                return false;
            }

            return true;
        } catch (final Exception e) {
            Log.e(DC_APP_FORCE_STOP_UTIL,
                    "Error checking if app can be force stopped: " + packageName, e);
            return false;
        }
    }

    /**
     * Force stops the given package if it can be force stopped.
     */
    public static boolean forceStop(final Context context, final String packageName, final int uid) {
        // Returns true once the reflective call finishes without throwing. Returns false for a
        // refused package, a missing ActivityManager, a missing method, or any error the call
        // raises.
        try {
            // First check if we can force stop this package
            if (!canForceStop(context, packageName, uid)) {
                Log.w(DC_APP_FORCE_STOP_UTIL, "Cannot force stop package: " + packageName);
                return false;
            }

            // Get ActivityManager
            final ActivityManager activityManager =
                    (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) {
                Log.e(DC_APP_FORCE_STOP_UTIL, "ActivityManager is null");
                return false;
            }

            SemLog.i(DC_APP_FORCE_STOP_UTIL, "Force stopping package: " + packageName);

            // Call forceStopPackage via reflection
            final Method forceStopPackageMethod =
                    ActivityManager.class.getMethod(
                            "forceStopPackage",
                            String.class
                    );
            forceStopPackageMethod.invoke(activityManager, packageName);
            return true;
        } catch (final SecurityException e) {
            Log.e(DC_APP_FORCE_STOP_UTIL,
                    "SecurityException when force stopping package: " + packageName, e);
            return false;
        } catch (final Exception e) {
            Log.e(DC_APP_FORCE_STOP_UTIL, "Error force stopping package: " + packageName, e);
            return false;
        }
    }

    /**
     * Checks the CSC list (or its fallback), then the fixed exception list, then the ItsOn list,
     * and the first match returns true. Matching is exact and case-sensitive.
     */
    public static boolean isForceStopBlocked(final String packageName) {
        // Check CSC configuration first
        final String forceStopBlockList =
                GlobalCompat.getCscString("CscFeature_Setting_ConfigAppListForDisablingForceStopButton");

        if (forceStopBlockList != null && !forceStopBlockList.trim().isEmpty()) {
            SemLog.i(DC_APP_FORCE_STOP_UTIL, "CSC force stop block list loaded: "
                    + forceStopBlockList);
            // Entries are split on commas and trimmed, so "a.b, c.d" blocks both a.b and c.d.
            final String[] blockList = forceStopBlockList.split(",");
            for (final String blockedPackage : blockList) {
                if (packageName.equals(blockedPackage.trim())) {
                    SemLog.i(DC_APP_FORCE_STOP_UTIL,
                            "Cannot force stop: Package is blocked by CSC - " + packageName);
                    return true;
                }
            }
        } else {
            SemLog.w(DC_APP_FORCE_STOP_UTIL, "CSC force stop block list is unavailable or empty: "
                    + "CscFeature_Setting_ConfigAppListForDisablingForceStopButton");
            for (final String cscFallbackPackage : CSC_FALLBACK_PACKAGES) {
                if (cscFallbackPackage.equals(packageName)) {
                    SemLog.i(DC_APP_FORCE_STOP_UTIL,
                            "Cannot force stop: Package is blocked by CSC fallback list - " + packageName);
                    return true;
                }
            }
        }

        // Check hardcoded exception list
        for (final String forceStopException : FORCE_STOP_EXCEPTION_PACKAGES) {
            if (forceStopException.equals(packageName)) {
                SemLog.i(DC_APP_FORCE_STOP_UTIL,
                        "Cannot force stop: Package is blocked by force stop exception list - " + packageName);
                return true;
            }
        }

        // Check ItsOn packages if enabled
        final String cscFeatureConfigEnableItsOn =
                "CscFeature_Common_EnableItsOn";
        // Boolean.TRUE.equals treats a null result as false, so ItsOn packages are blocked only
        // when the feature is explicitly true.
        if (Boolean.TRUE.equals(GlobalCompat.getCscBoolean(cscFeatureConfigEnableItsOn))) {
            for (final String itsononPackage : ITSON_PACKAGES) {
                if (itsononPackage.equals(packageName)) {
                    SemLog.i(DC_APP_FORCE_STOP_UTIL,
                            "Cannot force stop: Package is blocked by ItsOn - " + packageName);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true only when the reflective call yields Boolean TRUE. A null result, a missing
     * method or any other failure counts as having no active admins, which lets canForceStop go on
     * to its remaining checks.
     */
    public static boolean hasActiveAdmins(final DevicePolicyManager dpm, final String packageName) {
        try {
            // Use reflection to call packageHasActiveAdmins
            final Method method = DevicePolicyManager.class.getMethod(
                    "packageHasActiveAdmins", String.class);
            final Boolean result = (Boolean) method.invoke(dpm, packageName);
            return result != null && result.booleanValue();
        } catch (final Exception e) {
            // If reflection fails, assume no active admins
            Log.w(DC_APP_FORCE_STOP_UTIL,
                    "Failed to check packageHasActiveAdmins via reflection: " + packageName, e);
            return false;
        }
    }
}
