/*
 * Application subclass that, at process start, turns device configuration into "1"/"0" strings
 * stored as JVM system properties, then sets up optional services based on them. onCreate calls
 * initSystemProperties, which reads build properties, floating features and CSC feature strings
 * through private helpers and writes each result with System.setProperty. The static
 * isPropertyEnabled, and its aliases hasFeature and isFeatureEnabled, read those properties back
 * for the rest of the process, so the flags mean nothing until initSystemProperties has run.
 * onCreate also registers a locale-change receiver, sets up Welnetix when the "welneTix" flag is
 * on, initializes analytics and installs an uncaught-exception handler.
 */
package com.samsung.android.sm.base;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SemSystemProperties;
import android.os.SystemClock;
import android.text.TextUtils;

import com.samsung.android.feature.SemFloatingFeature;
import com.samsung.android.sdk.bixby.a;
import com.samsung.android.sdk.bixby2.b_2;
import com.samsung.android.sm.welnetix.WelnetixServiceProvider;
import app.deeplink.handler.DeviceMaintenanceDeepLinkHandler;
import com.samsung.android.sm.base.util.UserIdProvider;
import com.samsung.android.sm.diagmon.DiagnosticExceptionHandler;
import com.samsung.android.util.SemLog;

public class SmApplication extends com.samsung.android.sm.common.SmApplication {

    /**
     * Set to this application in onCreate; it is null until onCreate runs.
     */
    Context appContext;
    /**
     * Assigned only when the "welneTix" flag is on, so it stays null otherwise.
     */
    private a welnetixService;

    /**
     * Built with a reference back to this application; attached to the service in onCreate only
     * when Welnetix is set up.
     */
    a.o welnetixListener = new WelnetixStateListener(this);
    private BroadcastReceiver localeReceiver = new LocaleChangeReceiver(this);

    @Override
    public void onCreate() {
        super.onCreate();

        // Holds the application object itself, not the result of getApplicationContext().
        appContext = this;

        // Must run before the Welnetix check below: isPropertyEnabled("welneTix") reads the property set
        // in initSystemProperties, and without it the property defaults to "0" and Welnetix is never
        // set up.
        initSystemProperties();

        // Registered before the Welnetix and analytics setup, so locale changes from this point on
        // reach localeReceiver.
        registerLocaleReceiver();

        if (isPropertyEnabled("welneTix")) {
            // The service comes from the provider singleton, and the listener is attached before
            // initWelnetix registers the action handlers.
            welnetixService = WelnetixServiceProvider.getInstance().getWelnetixService(getApplicationContext());
            welnetixService.a(welnetixListener);

            initWelnetix();
        }

        AnalyticsLogger.init(this);

        if (shouldInstallExceptionHandler()) {
            // The handler that was the default before this call is passed into the new one, so it
            // is not discarded.
            Thread.setDefaultUncaughtExceptionHandler(new DiagnosticExceptionHandler(getApplicationContext(),
                    Thread.getDefaultUncaughtExceptionHandler()));
        }
    }

    private void initWelnetix() {
        // Initialize Welnetix 2.0 and its action handler.
        SemLog.d("SmApplication", "initialize Welnetix 2.0");
        // Called with the application first, before the b_2.a() lookups used by every registration
        // below.
        b_2.a(this);
        DeviceMaintenanceDeepLinkHandler welnetixActionHandler = new DeviceMaintenanceDeepLinkHandler();
        // All nine action ids share one handler instance.
        b_2.a().a("viv.deviceMaintenanceApp.OneClickOptimization", welnetixActionHandler);
        b_2.a().a("viv.deviceMaintenanceApp.OptimizeItem", welnetixActionHandler);
        b_2.a().a("viv.deviceMaintenanceApp.ShowDeviceStatus", welnetixActionHandler);
        b_2.a().a("viv.deviceMaintenanceApp.ShowItem", welnetixActionHandler);
        b_2.a().a("viv.deviceMaintenanceApp.TurnOffPerformanceMode", welnetixActionHandler);
        b_2.a().a("viv.deviceMaintenanceApp.TurnOnPerformanceMode", welnetixActionHandler);
        b_2.a().a("viv.deviceMaintenanceApp.TurnOffPowerSavingMode", welnetixActionHandler);
        b_2.a().a("viv.deviceMaintenanceApp.TurnOnPowerSavingMode", welnetixActionHandler);
        b_2.a().a("viv.deviceMaintenanceApp.IsFeatureSupported", welnetixActionHandler);
    }

    private void registerLocaleReceiver() {
        // Only ACTION_LOCALE_CHANGED is in the filter, so localeReceiver gets no other broadcast
        // through this registration.
        IntentFilter localeFilter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
        registerReceiver(localeReceiver, localeFilter);
    }

    /**
     * Initializes system properties.
     */
    public void initSystemProperties() {
        // currentThreadTimeMillis counts this thread's CPU time, so the logged duration leaves out
        // time spent blocked or waiting.
        long start = SystemClock.currentThreadTimeMillis();
        // Every value written below is "1" or "0", the only form isPropertyEnabled reads as on or
        // off.
        System.setProperty("chn.autorun.db", autorunDbFlag());
        System.setProperty("chn.autorun", autorunFlag());
        System.setProperty("security.antimalware.disable", antiMalwareDisabledFlag());
        // securityRemoveFlag calls batteryOnlyFlag and antiMalwareDisabledFlag itself, so it does
        // not depend on the properties set around it.
        System.setProperty("security.remove", securityRemoveFlag());
        System.setProperty("sm.battery.only", batteryOnlyFlag());
        System.setProperty("ind.security.dashboard", securityDashboardFlag());

        System.setProperty("ind.uds", udsFlag());
        System.setProperty("ind.uds.videocompression", videoCompressionFlag());

        // The Yuva CSC string is matched by substring, so a value containing "MemorySaver_Refresh"
        // also turns on the plain memory saver flag.
        System.setProperty("ind.storage.memorysaver", memorySaverFlag());
        System.setProperty("ind.storage.memorysaver.refresh", memorySaverRefreshFlag());

        // All five power-planning flags use that same substring test; for example
        // "downloadable_spowerplanning" alone contains "powerplanning" and so sets this flag too.
        System.setProperty("battery.powerplanning", powerPlanningFlag());
        System.setProperty("battery.powerplanning.reserve", powerPlanningReserveFlag());
        System.setProperty("battery.powerplanning.extend", powerPlanningExtendFlag());
        System.setProperty("battery.powerplanning.forwardcalls", powerPlanningForwardCallsFlag());
        System.setProperty("battery.powerplanning.downloadable", powerPlanningDownloadableFlag());

        System.setProperty("storage.junk.autoclean", autoCleanFlag());
        System.setProperty("dashboard.rogue.alert", rogueAlertFlag());
        System.setProperty("battery.app.powersaving", powerSavingFlag());
        System.setProperty("battery.app.powersaving.default.on",
                powerSavingDefaultOnFlag());
        System.setProperty("battery.app.powersavingInChina",
                chinaPowerSavingFlag());
        System.setProperty("dualdashboard", dualDashboardFlag());
        System.setProperty("screen.res.changable", dynResolutionFlag());
        System.setProperty("screen.res.tablet", tabletFlag());
        System.setProperty("screen.hw.dual", dualDisplayFlag());

        // "2016B" sets only theme.2016b, "2017A" only theme.2017a, and a version not starting with
        // "20" only theme.before.2016a; a version such as "2018A" leaves all three at "0".
        System.setProperty("theme.before.2016a", themeBefore2016aFlag());
        System.setProperty("theme.2016b", theme2016bFlag());
        System.setProperty("theme.2017a", theme2017aFlag());

        // setting.performance.mode is "1" only when the high-performance feature is present and
        // screen.res.changable and user.owner would also be "1".
        System.setProperty("setting.performance.mode", performanceModeFlag());
        System.setProperty("setting.performance.mode.defhigh", defaultHighPerformanceFlag());

        System.setProperty("user.owner", userOwnerFlag());
        System.setProperty("user.developer", userDeveloperFlag());

        System.setProperty("sm.noti.default.on", notiDefaultOnFlag());
        System.setProperty("welneTix", welnetixSupportFlag());

        System.setProperty("ldu", isLiveDemoEnabled() ? "1" : "0");
        System.setProperty("is.disabled.network", networkDisabledFlag());
        System.setProperty("mars.uid", isMarsUidSupported() ? "1" : "0");
        System.setProperty("nos", isPreOreo() ? "1" : "0");
        // The JVM property written here holds "1" or "0", while isEnhancedFreecess reads the same
        // name from SemSystemProperties and expects "true".
        System.setProperty("sys.config.mars_freecess_enhance", isEnhancedFreecess() ? "1" : "0");

        SemLog.secE("SmApplication", "Initialization took " + (SystemClock.currentThreadTimeMillis() - start) + "ms");
    }

    /**
     * Only the exact string "1" counts; an unset property falls back to "0", and values such as
     * "true" read as disabled.
     */
    public static boolean isPropertyEnabled(String property) {
        return "1".equals(System.getProperty(property, "0"));
    }

    /** The same as isPropertyEnabled, under the name the older screens and services call. */
    public static boolean hasFeature(String property) {
        return isPropertyEnabled(property);
    }

    public static boolean isFeatureEnabled(String property) {
        return isPropertyEnabled(property);
    }

    private String themeBefore2016aFlag() {
        return !SemSystemProperties.get("ro.build.scafe.version").startsWith("20") ? "1" : "0";
    }

    private String theme2016bFlag() {
        return "2016B".equals(SemSystemProperties.get("ro.build.scafe.version")) ? "1" : "0";
    }

    private String theme2017aFlag() {
        return "2017A".equals(SemSystemProperties.get("ro.build.scafe.version")) ? "1" : "0";
    }

    private String userOwnerFlag() {
        // Any user id other than the owner's gives "0".
        return UserIdProvider.getCurrentUserId() == UserIdProvider.getOwnerUserId() ? "1" : "0";
    }

    private String userDeveloperFlag() {
        // Only eng and userdebug builds count; a user build gives "0".
        return Build.TYPE.equals("eng") || Build.TYPE.equals("userdebug") ? "1" : "0";
    }

    private String getSubFeatureFlag(String feature) {
        // An empty or null CSC string gives "0", and a feature name that is part of a longer
        // listed name also matches.
        String featureOp = UserIdProvider.getCscFeatureString("CscFeature_AlreTo_ConfigSubFeatures");
        return !TextUtils.isEmpty(featureOp) && featureOp.contains(feature) ? "1" : "0";
    }

    private String getUdsSubFeatureFlag(String feature) {
        String featureOp = UserIdProvider.getCscFeatureString("CscFeature_AlreTo_ConfigUdsSubFeatures");
        return !TextUtils.isEmpty(featureOp) && featureOp.contains(feature) ? "1" : "0";
    }

    private String getYuvaFeatureFlag(String feature) {
        String featureOp = UserIdProvider.getCscFeatureString("CscFeature_Common_ConfigYuva");
        return !TextUtils.isEmpty(featureOp) && featureOp.contains(feature) ? "1" : "0";
    }

    private String dualDashboardFlag() {
        // The whole dashboard CSC value must equal "dual_dashboard", not merely contain it.
        return "dual_dashboard".equals(UserIdProvider.getCscFeatureString("CscFeature_AlreTo_ConfigDashboard"))
                ? "1" : "0";
    }

    private String securityRemoveFlag() {
        String optimize = SemSystemProperties.get("ro.csc.sales_code");
        // Besides the four sales codes, batteryOnlyFlag or antiMalwareDisabledFlag being "1" turns
        // this on, so a device with anti-malware disabled by CSC always gets security.remove.
        return "XAS".equals(optimize) || "SPR".equals(optimize) || "VMU".equals(optimize)
                || "BST".equals(optimize) || "1".equals(batteryOnlyFlag())
                || "1".equals(antiMalwareDisabledFlag()) ? "1" : "0";
    }

    private String batteryOnlyFlag() {
        String menuStructure = UserIdProvider.getCscFeatureStringOrDefault("CscFeature_Setting_ConfigOpMenuStructure",
                "Global");
        // All three must hold: SDK below O, a "VZW" menu structure ignoring case, and no live
        // demo; when "Global" is passed back as the default, the VZW test fails.
        return isPreOreo() && "VZW".equalsIgnoreCase(menuStructure) && !isLiveDemoEnabled()? "1" : "0";
    }

    private boolean isLiveDemoEnabled() {
        return UserIdProvider.getCscFeatureBoolean("CscFeature_Common_EnableLiveDemo", false)
                || SemFloatingFeature.getInstance().getBoolean(
                "SEC_FLOATING_FEATURE_COMMON_SUPPORT_UNPACK");
    }

    private String autoCleanFlag() {
        // Inverted: auto clean is on unless DISABLEAUTOCLEAN appears, so an empty sub-feature
        // string leaves it on; rogueAlertFlag follows the same rule.
        return "0".equals(getSubFeatureFlag("DISABLEAUTOCLEAN")) ? "1" : "0";
    }

    private String rogueAlertFlag() {
        return "0".equals(getSubFeatureFlag("DISABLEROGUEPOPUP")) ? "1" : "0";
    }

    private String antiMalwareDisabledFlag() {
        return UserIdProvider.getCscFeatureBoolean("CscFeature_AlreTo_DisableAntiMalware", false) ? "1" : "0";
    }

    private String welnetixSupportFlag() {
        return SemFloatingFeature.getInstance().getBoolean(
                "SEC_FLOATING_FEATURE_COMMON_SUPPORT_WELNETIX") ? "1" : "0";
    }

    private String dynResolutionFlag() {
        // Any non-empty resolution-control string counts as support; its content is not examined.
        return !TextUtils.isEmpty(SemFloatingFeature.getInstance().getString(
                "SEC_FLOATING_FEATURE_COMMON_CONFIG_DYN_RESOLUTION_CONTROL")) ? "1" : "0";
    }

    private String tabletFlag() {
        final String charact = SemSystemProperties.get("ro.build.characteristics");
        // Substring match, so any characteristics value containing "tablet" counts; null gives
        // "0".
        return charact != null && charact.contains("tablet") ? "1" : "0";
    }

    private String dualDisplayFlag() {
        return SemFloatingFeature.getInstance().getBoolean(
                "SEC_FLOATING_FEATURE_COMMON_SUPPORT_DUAL_DISPLAY") ? "1" : "0";
    }

    private boolean isChinaNalPolicy() {
        // && binds tighter than ||, so this holds for the ChinaNalSecurity policy alone, or for
        // country CHINA (any case) together with sales code PAP.
        return "ChinaNalSecurity".equals(UserIdProvider.getCscFeatureString("CscFeature_Common_ConfigLocalSecurityPolicy"))
                || "CHINA".equalsIgnoreCase(SemSystemProperties.get("ro.csc.country_code"))
                && "PAP".equals(SemSystemProperties.get("ro.csc.sales_code"));
    }

    private String autorunDbFlag() {
        return isChinaNalPolicy() ? "1" : "0";
    }

    private String autorunFlag() {
        // Adds the owner check to isChinaNalPolicy, so on another user chn.autorun is "0" while
        // chn.autorun.db can be "1".
        return UserIdProvider.getCurrentUserId() == UserIdProvider.getOwnerUserId() && isChinaNalPolicy() ? "1" : "0";
    }

    private String networkDisabledFlag() {
        // Either floating feature is enough; both default to false when absent.
        return isDisabledMenuK05()
                || SemFloatingFeature.getInstance().getBoolean(
                "SEC_FLOATING_FEATURE_COMMON_SUPPORT_DISABLE_DATA_SERVICE", false) ? "1" : "0";
    }

    private boolean isDisabledMenuK05() {
        return SemFloatingFeature.getInstance().getBoolean(
                "SEC_FLOATING_FEATURE_COMMON_SUPPORT_DISABLED_MENU_K05", false);
    }

    private String powerSavingFlag() {
        return "1";
    }

    private String chinaPowerSavingFlag() {
        // MARs version "2.0" on a ChinaNalSecurity device still gives "0", because the NAL policy
        // must be off.
        return !isChinaNalPolicy() && isMarsSpcm3Policy() ? "1" : "0";
    }

    private String performanceModeFlag() {
        return SemFloatingFeature.getInstance().getBoolean(
                "SEC_FLOATING_FEATURE_COMMON_SUPPORT_HIGH_PERFORMANCE_MODE", false)
                && "1".equals(dynResolutionFlag()) && "1".equals(userOwnerFlag()) ? "1" : "0";
    }

    private String defaultHighPerformanceFlag() {
        // Recomputes performanceModeFlag; an absent default-mode string reads as "" and gives "0",
        // and only "High" in any case gives "1".
        return "1".equals(performanceModeFlag()) ?
                (("High").equalsIgnoreCase(SemFloatingFeature.getInstance().getString(
                        "SEC_FLOATING_FEATURE_COMMON_CONFIG_DEF_PERFORMANCE_MODE", "")) ? "1" : "0") : "0";
    }

    private static boolean isMarsSpcm3Policy() {
        boolean result = false;
        // The default "0.00" parses to 0.0, below 1, giving false; "1.5" gives true, and a
        // non-numeric value is caught and gives false.
        String MARsVersion = SemSystemProperties.get("sys.config.mars_version", "0.00");
        try {
            float version = Float.parseFloat(MARsVersion);
            if (version >= 1) {
                result = true;
            }
            SemLog.secI("SmApplication", "MARs ver : " + version + ", available : " + result);
        } catch (NumberFormatException e) {
            SemLog.secI("SmApplication" ,"isMARsSpcm3Policy is not available by prop");
        }
        return result;
    }

    private static boolean isMarsUidSupported() {
        boolean result = false;
        String MARsVersion = SemSystemProperties.get("sys.config.mars_version", "0.00");
        try {
            float version = Float.parseFloat(MARsVersion);
            // Needs 2.1 or above: "2.0" gives false and "2.1" gives true, with the same default
            // and parse handling as isMarsSpcm3Policy.
            if (version >= 2.1F) {
                result = true;
            }
            SemLog.secI("SmApplication", "MARs ver : " + version + ", exist : " + result);
        } catch (NumberFormatException e) {
            SemLog.secI("SmApplication", "Mars cannot handle uid by prop");
        }
        return result;
    }

    private String udsFlag() {
        return getSubFeatureFlag("UDS");
    }

    private String securityDashboardFlag() {
        return getSubFeatureFlag("SecurityDashboardSWA");
    }

    private String memorySaverFlag() {
        return getYuvaFeatureFlag("MemorySaver");
    }

    private String memorySaverRefreshFlag() {
        return getYuvaFeatureFlag("MemorySaver_Refresh");
    }

    private String powerPlanningFlag() {
        return getPowerPlanningSubFeatureFlag("powerplanning");
    }

    private String powerPlanningReserveFlag() {
        return getPowerPlanningSubFeatureFlag("reserve");
    }

    private String powerPlanningExtendFlag() {
        return getPowerPlanningSubFeatureFlag("mileage");
    }

    private String powerPlanningForwardCallsFlag() {
        return getPowerPlanningSubFeatureFlag("zeroforward");
    }

    /**
     * Reads the same CSC key as getYuvaFeatureFlag with the same substring rule, so both flag
     * families come from one string.
     */
    private String getPowerPlanningSubFeatureFlag(String feature) {
        String featureOp = UserIdProvider.getCscFeatureString("CscFeature_Common_ConfigYuva");
        return !TextUtils.isEmpty(featureOp) && featureOp.contains(feature) ? "1" : "0";
    }

    private String powerPlanningDownloadableFlag() {
        return getPowerPlanningSubFeatureFlag("downloadable_spowerplanning");
    }

    private String videoCompressionFlag() {
        return getUdsSubFeatureFlag("videocompression");
    }

    private String notiDefaultOnFlag() {
        // Inverted: notifications default on for every sales code except ATT and VZW, an empty
        // sales code included.
        return ("ATT".equals(SemSystemProperties.get("ro.csc.sales_code"))
                || "VZW".equals(SemSystemProperties.get("ro.csc.sales_code"))) ? "0" : "1";
    }

    private String powerSavingDefaultOnFlag() {
        return "1";
    }

    /**
     * Whether this device runs a version before Android O.
     *
     * @return true if this device SDK version is lower than SDK_INT_O
     */
    final boolean isPreOreo() {
        /** {@link Build.VERSION_CODES#O} */
        final int systemVersion = Build.VERSION.SDK_INT;
        return systemVersion < Build.VERSION_CODES.O;
    }

    private boolean shouldInstallExceptionHandler() {
        return true;
    }

    private boolean isEnhancedFreecess() {
        boolean result = false;
        try {
            String enhancedFreecess = SemSystemProperties.get("sys.config.mars_freecess_enhance");
            SemLog.d("SmApplication", "isEnhancedFreecess value=" + enhancedFreecess);
            // Only the exact string "true" enables it; "1" or anything else gives false, and an
            // IllegalArgumentException is logged and also gives false.
            if ("true".equals(enhancedFreecess)) {
                result = true;
            }
        } catch (IllegalArgumentException e) {
            SemLog.e("SmApplication", "isEnhancedFreecess e=" + e.toString());
        }
        return result;
    }
}
