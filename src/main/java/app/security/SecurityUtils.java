/*
 * Device and security checks built on platform services. hasBrowser asks the package manager for
 * any browser-category main activity, and isNetworkConnected depends on it; the other two checks
 * read an installed package version and a DeviceSecurityDb value.
 */
package app.security;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import app.devicesecurity.DeviceSecurityDb;
import app.util.AppManagerUtils;

import com.samsung.android.util.SemLog;

public abstract class SecurityUtils {
    public static boolean hasBrowser(Context context) {
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.APP_BROWSER");
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public static boolean isDeviceSecurityInstalled(Context context) {
        long version = AppManagerUtils.getVersionCode(context, "com.samsung.android.sm.devicesecurity");
        // The package counts as installed only at version code 800900110 or above; any lower code
        // reads as not installed.
        return version >= 800900110;
    }

    public static boolean isDualAutoScanSupported(Context context) {
        String value = new DeviceSecurityDb(context).getValue("dual_auto_scan_support");
        // parseBoolean is true only for "true" in any letter case; null or any other value gives
        // false.
        return Boolean.parseBoolean(value);
    }

    public static boolean isNetworkConnected(Context context) {
        // With no browser the result is false whatever the network state.
        if (hasBrowser(context)) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService("connectivity");
            Network network = manager.getActiveNetwork();
            NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
            // A null capability set counts as disconnected; otherwise capability 12 must be
            // present.
            if (capabilities != null && capabilities.hasCapability(12)) {
                SemLog.d("SecurityUtils", "Network connection [capabilities]" + capabilities);
                return true;
            }
            SemLog.d("SecurityUtils", "Network isn't connected");
            return false;
        }
        return false;
    }
}
