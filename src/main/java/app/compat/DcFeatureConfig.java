/*
 * Computes device feature flags and publishes them as JVM system properties holding "1" or "0",
 * which are read back through isPropertyEnabled. initSystemProperties must run before any flag is
 * queried, since an unset key reads as "0". Inputs come from region and country codes, whether
 * certain packages are installed, CSC feature strings, floating features, build type and platform
 * version. The time spent is logged at the end.
 */
package app.compat;

import android.content.Context;
import android.os.Build;
import android.os.SemSystemProperties;
import android.os.SystemClock;
import android.text.TextUtils;

import com.samsung.android.feature.SemFloatingFeature;
import com.samsung.android.util.SemLog;

import app.glance2.GlanceHelper;
import com.samsung.android.compat.SemBuild;

public final class DcFeatureConfig {
    /**
     * This is a substring match against the CSC Yuva list: it gives "1" when the feature name
     * appears anywhere in the list, and "0" when the list is empty or lacks it. Being a contains
     * test, a short name such as "reserve" also matches inside a longer token.
     */
    public static String getCscFeatureFlag(String feature) {
        String cscString = GlobalCompat.getCscString("CscFeature_Common_ConfigYuva");
        return (TextUtils.isEmpty(cscString) || !cscString.contains(feature)) ? "0" : "1";
    }

    public static void initSystemProperties(Context context) {
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        // chn.autorun.db depends only on region, while chn.autorun also requires the main user.
        System.setProperty("chn.autorun.db", isChinaRegion() ? "1" : "0");
        System.setProperty("chn.autorun", (UserUtils.isMainUser(context) && isChinaRegion()) ? "1" : "0");
        System.setProperty("usa", "USA".equalsIgnoreCase(SemSystemProperties.getCountryCode()) ? "1" : "0");
        String securityDisabled = "1";
        // The flag starts as "1" and is cleared only when the lookup succeeds; a missing package
        // throws and leaves it at "1".
        try {
            context.getPackageManager().getApplicationInfo("com.samsung.android.sm.devicesecurity", 0);
            securityDisabled = "0";
        } catch (Exception | Error e) {
            // package not installed
        }
        System.setProperty("security.antimalware.disable", securityDisabled);
        // This reads back the property set just above, so it must stay after that line;
        // security.remove mirrors security.antimalware.disable.
        System.setProperty("security.remove", isPropertyEnabled("security.antimalware.disable") ? "1" : "0");
        System.setProperty("ind.security.dashboard", "0");
        String udsInstalled = "0";
        try {
            context.getPackageManager().getApplicationInfo("com.samsung.android.uds", 0);
            udsInstalled = "1";
        } catch (Exception | Error e) {
            // package not installed
        }
        System.setProperty("ind.uds", udsInstalled);
        // Each of the three memory-saver properties repeats the same package lookup and gets the
        // same value.
        System.setProperty("ind.storage.memorysaver", isMemorySaverInstalled(context));
        System.setProperty("ind.storage.memorysaver.refresh", isMemorySaverInstalled(context));
        System.setProperty("ind.storage.memorysaver.sdcard.support", isMemorySaverInstalled(context));
        System.setProperty("battery.powerplanning", getCscFeatureFlag("powerplanning"));
        System.setProperty("battery.powerplanning.reserve", getCscFeatureFlag("reserve"));
        System.setProperty("battery.powerplanning.extend", getCscFeatureFlag("mileage"));
        System.setProperty("battery.powerplanning.forwardcalls", getCscFeatureFlag("zeroforward"));
        System.setProperty("battery.powerplanning.downloadable", getCscFeatureFlag("downloadable_spowerplanning"));
        String cscString = GlobalCompat.getCscString("CscFeature_AlreTo_ConfigSubFeatures");
        // This inverts the CSC test: autoclean is "1" unless the sub-feature list contains
        // DISABLEAUTOCLEAN, and an empty list gives "1".
        System.setProperty("storage.junk.autoclean", "0".equals((TextUtils.isEmpty(cscString) || !cscString.contains("DISABLEAUTOCLEAN")) ? "0" : "1") ? "1" : "0");
        System.setProperty("is.disabled.network", SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_COMMON_SUPPORT_DISABLE_DATA_SERVICE") ? "1" : "0");
        System.setProperty("screen.res.changable", TextUtils.isEmpty(SemFloatingFeature.getInstance().getString("SEC_FLOATING_FEATURE_COMMON_CONFIG_DYN_RESOLUTION_CONTROL")) ? "0" : "1");
        String characteristics = SemSystemProperties.get("ro.build.characteristics");
        String showBatteryPercent = "0";
        // An unset or null characteristics property counts as not a tablet.
        System.setProperty("screen.res.tablet", (characteristics == null || !characteristics.contains("tablet")) ? "0" : "1");
        System.setProperty("setting.performance.mode", getPerformanceMode(context));
        // This needs both that performance mode is supported and that the floating-feature default
        // is High, compared ignoring case.
        System.setProperty("setting.performance.mode.defhigh", "1".equals(getPerformanceMode(context)) && "High".equalsIgnoreCase(SemFloatingFeature.getInstance().getString("SEC_FLOATING_FEATURE_COMMON_CONFIG_DEF_PERFORMANCE_MODE")) ? "1" : "0");
        System.setProperty("user.owner", UserUtils.isMainUser(context) ? "1" : "0");
        // Only eng and userdebug builds count as developer builds; user builds give "0".
        System.setProperty("user.developer", (Build.TYPE.equals("eng") || Build.TYPE.equals("userdebug")) ? "1" : "0");
        System.setProperty("welneTix", SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_COMMON_SUPPORT_WELNETIX") ? "1" : "0");
        System.setProperty("power.ufast.wireless", SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_BATTERY_SUPPORT_WIRELESS_NIGHT_MODE") ? "1" : "0");
        System.setProperty("power.share.wirless", (SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_BATTERY_SUPPORT_WIRELESS_TX") && UserUtils.isMainUser(context)) ? "1" : "0");
        System.setProperty("sep.lite", "sep_lite".equals(SemFloatingFeature.getInstance().getString("SEC_FLOATING_FEATURE_COMMON_CONFIG_SEP_CATEGORY")) ? "1" : "0");
        System.setProperty("dc.secure.phone", SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_COMMON_SUPPORT_DISABLED_MENU_K05") ? "1" : "0");
        // Battery protection needs a platform int of at least 150100 and the eco-battery disable
        // flag off. For example, 150000 gives "0" whatever the flag says.
        System.setProperty("support.battery.protection", (SemBuild.VERSION.SEM_PLATFORM_INT < 150100 || SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_BATTERY_DISABLE_ECO_BATTERY")) ? "0" : "1");
        System.setProperty("support.battery.bsoh", SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_BATTERY_SUPPORT_BSOH_SETTINGS") ? "1" : "0");
        // This is an exact string match: only a level of "225" enables AI power saving.
        System.setProperty("support.ai.powersaving", "225".equals(SemFloatingFeature.getInstance().getString("SEC_FLOATING_FEATURE_SYSTEM_CONFIG_HCM_AI_POWER_SAVING_LEVEL")) ? "1" : "0");
        // Shown only on versions below 17.5. Otherwise it stays "0".
        if (!GlanceHelper.isSeslAtLeast170500()) {
            showBatteryPercent = "1";
        }
        System.setProperty("support.show.battery.percent", showBatteryPercent);
        // This uses thread CPU time, so the logged figure leaves out time the thread spent blocked
        // or waiting.
        SemLog.e("DC-Feature", "Initialization took " + (SystemClock.currentThreadTimeMillis() - currentThreadTimeMillis) + "ms");
    }

    /**
     * A missing key defaults to "0", so any flag read before initSystemProperties is false; only
     * the exact string "1" counts as enabled.
     */
    public static boolean isPropertyEnabled(String key) {
        return "1".equals(System.getProperty(key, "0"));
    }

    /**
     * China means an ISO code of CN, or else a country code of CHINA in any case together with
     * sales code PAP. CHINA with any other sales code is not China.
     */
    public static boolean isChinaRegion() {
        String countryIso = SemSystemProperties.getCountryIso();
        String countryCode = SemSystemProperties.getCountryCode();
        String salesCode = SemSystemProperties.getSalesCode();
        if ("CN".equals(countryIso)) {
            return true;
        }
        return "CHINA".equalsIgnoreCase(countryCode) && "PAP".equals(salesCode);
    }

    /**
     * The result is a string so it can go straight into setProperty; any throwable from the
     * lookup, including a missing package, yields "0".
     */
    public static String isMemorySaverInstalled(Context context) {
        try {
            context.getPackageManager().getApplicationInfo("com.samsung.memorysaver", 0);
            return "1";
        } catch (Exception | Error e) {
            return "0";
        }
    }

    /**
     * Returns "1" only when high-performance mode is supported, the dynamic-resolution config
     * string is non-empty and the caller is the main user; the nested string comparisons reduce to
     * those three booleans.
     */
    public static String getPerformanceMode(Context context) {
        String mode = "0";
        if (SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_COMMON_SUPPORT_HIGH_PERFORMANCE_MODE")
                && "1".equals(!TextUtils.isEmpty(SemFloatingFeature.getInstance().getString("SEC_FLOATING_FEATURE_COMMON_CONFIG_DYN_RESOLUTION_CONTROL")) ? "1" : "0")
                && "1".equals(UserUtils.isMainUser(context) ? "1" : "0")) {
            mode = "1";
        }
        return mode;
    }
}
