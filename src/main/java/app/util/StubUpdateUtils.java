/*
 * Builds the query URL for a store stub update check on a package and compares the installed
 * version with a market version saved in preferences. The URL carries device, network, region,
 * build and ABI details taken from the platform at call time.
 */
package app.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.SemSystemProperties;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;

import app.analytics.ValueUtils;
import app.performance.PrefsHelper;

import com.samsung.android.util.SemLog;

public final class StubUpdateUtils {

    public static String buildStubUpdateUrl(Context context, String packageName, String countryCode) {
        Uri.Builder builder2 = Uri.parse("https://vas.samsungapps.com/stub/stubUpdateCheck.as").buildUpon();
        // callerVersion and versionCode both hold the target package's version code. deviceId is
        // the model name with its first vendor prefix removed.
        builder2.appendQueryParameter("appId", packageName).appendQueryParameter("callerId", context.getPackageName()).appendQueryParameter("callerVersion", String.valueOf(AppManagerUtils.getVersionCode(context, packageName))).appendQueryParameter("versionCode", String.valueOf(AppManagerUtils.getVersionCode(context, packageName))).appendQueryParameter("deviceId", Build.MODEL.replaceFirst("SAMSUNG-", "")).appendQueryParameter("mcc", DeviceInfoUtils.getMcc(context)).appendQueryParameter("mnc", DeviceInfoUtils.getMnc(context)).appendQueryParameter("csc", LocaleUtils.getSalesCode()).appendQueryParameter("sdkVer", String.valueOf(Build.VERSION.SDK_INT));
        String pdValue = "0";
        try {
            // pd is "1" only when the check_qa_server flag is set in that private preferences
            // file. A failed read is logged and leaves "0".
            if (context.getSharedPreferences("GalaxyStore", Context.MODE_PRIVATE).getBoolean("check_qa_server", false)) {
                pdValue = "1";
            }
        } catch (Exception e) {
            SemLog.e("DMT-StubUpdateUtils", "err", e);
        }
        Log.d("DMT-StubUpdateUtils", "PD = ".concat(pdValue));
        builder2.appendQueryParameter("pd", pdValue).appendQueryParameter("extuk", Settings.Secure.getString(context.getContentResolver(), "android_id"));
        int oneUiVersion = 0;

        try {
            // When the property is missing or reading it throws, the parameter falls back to 0.
            oneUiVersion = SemSystemProperties.getInt("ro.build.version.oneui", 0);
        } catch (Exception ignored) {
        }

        // systemId is wall-clock time minus elapsed realtime, roughly the boot moment in epoch
        // milliseconds. abiType is "64" if any 64-bit ABI is supported, else "32", else "ex".
        builder2.appendQueryParameter("oneUiVersion", String.valueOf(oneUiVersion)).appendQueryParameter("systemId", String.valueOf(System.currentTimeMillis() - SystemClock.elapsedRealtime())).appendQueryParameter("cc", countryCode).appendQueryParameter("abiType", Build.SUPPORTED_64_BIT_ABIS.length > 0 ? "64" : Build.SUPPORTED_32_BIT_ABIS.length > 0 ? "32" : "ex");
        return builder2.toString();
    }

    /**
     * The market version is stored as a string per package and defaults to "0", so with nothing
     * stored any non-negative installed version counts as latest. For example, installed 120
     * against market 130 returns false. A non-numeric stored value makes parseInt throw.
     */
    public static boolean isLatestVersion(Context context, String packageName) {
        int currentVersionCode = AppManagerUtils.getVersionCode(context, packageName);
        int marketVersionCode = Integer.parseInt(PrefsHelper.getInstance(context).prefs.getString(PrefsHelper.getVersionKey(packageName), "0"));
        ValueUtils.logInfo(currentVersionCode, marketVersionCode, "current : ", ", market : ", "DMT-StubUpdateUtils");

        return currentVersionCode >= marketVersionCode;
    }
}
