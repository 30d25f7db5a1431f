/*
 * Builds a stub update-check URL and compares an installed app version with a market version kept
 * in preferences. The URL carries the app and caller ids and the installed version. It also
 * carries device model, carrier codes, sales code, SDK level, a test-server flag, android_id, an
 * interface version property, boot time, country and ABI width. isMarketVersionUpToDate reads the
 * stored market version as a decimal string under PrefsHelper.getVersionKey.
 */
package app.analytics.util;

import app.util.AppManagerUtils;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.SemSystemProperties;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;

import com.samsung.android.util.SemLog;

import debug.DebugInfoFormatter;
import app.performance.PrefsHelper;

public final class StubUpdateUtils {
    /**
     * countryCode is sent as "cc". callerVersion and versionCode both carry the installed version code of
     * stubAppId, not the caller's.
     */
    public static String buildStubUpdateCheckUrl(Context context, String stubAppId, String countryCode) {
        // appendQueryParameter returns the same builder, so every value added through the chained
        // variables appears in builder.toString() at the end.
        Uri.Builder builder = Uri.parse("https://vas.samsungapps.com/stub/stubUpdateCheck.as").buildUpon();
        String model = Build.MODEL;
        Uri.Builder buildersdkVer = builder.appendQueryParameter("appId", stubAppId)
                .appendQueryParameter("callerId", context.getPackageName())
                .appendQueryParameter("callerVersion", String.valueOf(AppManagerUtils.getVersionCode(context, stubAppId)))
                .appendQueryParameter("versionCode", String.valueOf(AppManagerUtils.getVersionCode(context, stubAppId)))
                .appendQueryParameter("deviceId", model.replaceFirst("SAMSUNG-", ""))
                .appendQueryParameter("mcc", DeviceInfoUtils.getMcc(context))
                .appendQueryParameter("mnc", DeviceInfoUtils.getMnc(context))
                .appendQueryParameter("csc", DeviceFeatureUtils.getSalesCode())
                .appendQueryParameter("sdkVer", String.valueOf(Build.VERSION.SDK_INT));
        // pd is "1" only when check_qa_server is true in the "GalaxyStore" preferences. A read
        // error leaves "0".
        String qaServerFlag = "0";
        try {
            if (context.getSharedPreferences("GalaxyStore", Context.MODE_PRIVATE).getBoolean("check_qa_server", false)) {
                qaServerFlag = "1";
            }
        } catch (Exception e) {
            SemLog.e("DMT-StubUpdateUtils", "err", e);
        }
        Log.d("DMT-StubUpdateUtils", "PD = ".concat(qaServerFlag));
        Uri.Builder builderextuk = buildersdkVer.appendQueryParameter("pd", qaServerFlag)
                .appendQueryParameter("extuk", Settings.Secure.getString(context.getContentResolver(), "android_id"));
        int oneUiVersion = 0;
        try {
            // A missing or unreadable property leaves the value at 0.
            oneUiVersion = SemSystemProperties.getInt("ro.build.version.oneui", 0);
        } catch (Exception e2) {
        }
        builderextuk.appendQueryParameter("oneUiVersion", String.valueOf(oneUiVersion))
                .appendQueryParameter("systemId", String.valueOf(System.currentTimeMillis() - SystemClock.elapsedRealtime()))
                .appendQueryParameter("cc", countryCode)
                .appendQueryParameter("abiType", Build.SUPPORTED_64_BIT_ABIS.length > 0 ? "64" : Build.SUPPORTED_32_BIT_ABIS.length > 0 ? "32" : "ex");
        return builder.toString();
    }

    /**
     * Returns true when the installed version is at least the stored one. With nothing stored, the
     * default "0" makes any non-negative installed version count as current. A non-numeric stored
     * value makes parseInt throw.
     */
    public static boolean isMarketVersionUpToDate(Context context, String packageName) {
        int installedVersion = AppManagerUtils.getVersionCode(context, packageName);
        PrefsHelper prefsHelper = PrefsHelper.getInstance(context);
        String versionKey = PrefsHelper.getVersionKey(packageName);
        String storedVersion = prefsHelper.prefs.getString(versionKey, "0");
        int marketVersion = Integer.parseInt(storedVersion);
        DebugInfoFormatter.logValues(installedVersion, marketVersion, "current : ", ", market : ", "DMT-StubUpdateUtils");
        return installedVersion >= marketVersion;
    }
}
