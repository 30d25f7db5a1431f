/*
 * Routes system and vendor broadcasts to their handlers. onReceive switches on the action string,
 * and each case either forwards the intent to a content provider or service, refreshes widgets and
 * the status-bar icon, or resets power-saving settings, then returns. handleStatusBarIcon turns
 * the intent's "reason" extra into a show or hide request. updateStatusBarIcon decides whether the
 * performance icon is on from whichever performance feature the device supports: low heat mode
 * first, then enhanced processing, then the enhance-performance helper. A null intent, a null
 * action or an unlisted action does nothing.
 */
package com.samsung.android.sm.external.receiver;

import android.app.StatusBarManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.util.SparseArray;

import settings.JalviBexSettings;

import app.dump.EnhancePerformanceHelper;
import app.dump.AppContextHelper;

import glance.widget.util.WidgetUtils;

import com.samsung.android.lool.R;
import com.samsung.android.sm.external.service.BatteryDeteriorationService;
import com.samsung.android.sm.external.service.TimeShiftService;
import com.samsung.android.sm.scheduled.optimize.AutoOptimizationService;
import com.samsung.android.sm.scheduled.reboot.autorestart.AutoRebootService;
import com.samsung.android.util.SemLog;

import protection.pattern.BatteryFeatureUtil;

import app.feature.JalviBexUtil;

import app.powermode.DisplayHandler;
import app.powermode.MpsmSettings;
import app.powermode.AppUsageCheckItem;
import app.powermode.AodItem;
import app.powermode.AutoBrightnessHandler;
import app.powermode.CpuLimitItem;
import app.powermode.BackgroundAppHandler;
import app.powermode.ExtremeBatteryToggle;
import app.powermode.ItemSetCollection;
import app.powermode.AdaptiveChargeReceiver;
import app.powermode.RefreshRateToggle;
import app.powermode.CoverRefreshRateItem;
import app.powermode.DeviceProtectionCheckItem;
import app.powermode.AppPowerCheckItem;

import app.analytics.util.DesktopModeHelper;
import app.analytics.util.AppUtils;
import app.analytics.util.RebootUtils;

import util.common.CommonUtils;

import platform.InstalledPackageUtils;

import performance.LowHeatModeSupport;

import velvalia.EbsUtils;

import app.devicesecurity.DeviceSecurityUris;

import provider.VerifyForcedAppStandbyProvider;

import util.AnomalyMessageFormatter;

import debug.test.TestPreferenceHandler;

public class AlreToReceiver extends BroadcastReceiver {
    /**
     * Reads the "reason" extra, defaulting to 0. Reason 2 hides the icon, while 5 and 0
     * re-evaluate it and show it if the mode is on; any other value leaves the icon untouched. An
     * intent with no "reason" extra reads as 0 and so takes the show path.
     */
    public static void handleStatusBarIcon(Context context, Intent intent) {
        int intExtra = intent.getIntExtra("reason", 0);
        SemLog.i("DC-SMReceiver", "handleStatusBarIconForEnhancePerformanceMode : state = " + intExtra);
        if (intExtra == 2) {
            updateStatusBarIcon(context, false);
        } else if (intExtra == 5) {
            updateStatusBarIcon(context, true);
        } else if (intExtra == 0) {
            updateStatusBarIcon(context, true);
        }
    }

    /**
     * The icon state is derived in three exclusive branches by feature support, not by which
     * feature is on. For example, on a device with low heat mode the enhanced_processing setting
     * is never read. When show is true but enabled is false, no icon is removed, so a previously
     * shown icon stays until a hide request arrives.
     */
    public static void updateStatusBarIcon(Context context, boolean show) {
        boolean enabled;
        EnhancePerformanceHelper enhancePerformanceHelper = new EnhancePerformanceHelper(context);
        boolean enhancedProcessingSupported = AppContextHelper.isSupported();
        boolean performanceSupported = EnhancePerformanceHelper.isSupported();
        boolean lowHeatSupported = LowHeatModeSupport.isSupported();
        if (lowHeatSupported) {
            // The icon counts as on only when sem_low_heat_mode is exactly 1; an unset value reads
            // as 0.
            if (Settings.Global.getInt(context.getContentResolver(), "sem_low_heat_mode", 0) == 1) {
                enabled = true;
            } else {
                enabled = false;
            }
        } else if (!enhancedProcessingSupported) {
            if (performanceSupported) {
                enabled = enhancePerformanceHelper.isEnabled();
            } else {
                enabled = false;
            }
        } else {
            int processingMode = Settings.Global.getInt(context.getContentResolver(), "enhanced_processing", 0);
            // An enhanced_processing value of 1 or 2 counts as on; 0 (also the default when unset)
            // and any other value count as off.
            if (processingMode == 1 || processingMode == 2) {
                enabled = true;
            } else {
                enabled = false;
            }
        }
        // Hiding does not depend on enabled: each supported icon is removed whether or not its
        // mode is active.
        if (!show) {
            if (lowHeatSupported) {
                InstalledPackageUtils.removeIcon((StatusBarManager) context.getSystemService("statusbar"), "performance_profile");
            }
            // This check is independent of lowHeatSupported, so a device supporting both low heat
            // mode and the helper has both icons updated in one call.
            if (performanceSupported || enhancedProcessingSupported) {
                enhancePerformanceHelper.setIconVisible(false);
            }
        } else if (enabled) {
            if (lowHeatSupported) {
                StatusBarManager statusBarManager = (StatusBarManager) context.getSystemService("statusbar");
                // Any icon already in the "performance_profile" slot is removed before the new one
                // is set.
                InstalledPackageUtils.removeIcon(statusBarManager, "performance_profile");
                InstalledPackageUtils.setIcon(statusBarManager, "performance_profile", R.drawable.ic_stat_sys_performance_profile, context.getString(R.string.performance_optimization));
            }
            if (performanceSupported || enhancedProcessingSupported) {
                enhancePerformanceHelper.setIconVisible(true);
            }
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent or a null action falls through silently. Most cases use the application
        // context, but a few pass the receiver's context as given.
        if (intent != null) {
            Context applicationContext = context.getApplicationContext();
            String action = intent.getAction();
            if (action != null) {
                Log.i("DC-SMReceiver", "Received : " + action);
                switch (action) {
                    case "samsung.intent.action.knox.TIMA_APPLICATION":
                        // The whole incoming intent travels in a Bundle under "fwdedIntent", and
                        // the action string is passed as the provider call's method name.
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("fwdedIntent", intent);
                        context.getContentResolver().call(DeviceSecurityUris.bridgeUri, action, (String) null, bundle);
                        return;
                    case "com.samsung.intent.action.EMERGENCY_STATE_CHANGED":
                        handleStatusBarIcon(applicationContext, intent);
                        return;
                    case "com.samsung.server.BatteryService.action.ACTION_POPUP_BATTERY_DETERIORATION":
                        // The intent is handed on unchanged so the service can read its extras.
                        BatteryDeteriorationService.startDeteriorationCheck(applicationContext, intent);
                        return;
                    case "com.samsung.intent.action.SETTINGS_SOFT_RESET":
                        // Builds the power-saving settings object by hand. Its item map,
                        // preference handler, item set and display handler must all be attached
                        // before isEnabled or resetSettings is called.
                        Context applicationContext2 = applicationContext.getApplicationContext();
                        MpsmSettings mpsmSettings = new MpsmSettings();
                        mpsmSettings.items = null;
                        mpsmSettings.mode = "1";
                        mpsmSettings.context = applicationContext2;
                        SparseArray sparseArray = new SparseArray();
                        // Item keys 0 through 12 are filled except 9. The same SparseArray
                        // instance is later shared by the settings, the ItemSetCollection and the
                        // DisplayHandler.
                        sparseArray.put(8, new AppUsageCheckItem(applicationContext2, 0));
                        sparseArray.put(1, new CpuLimitItem(applicationContext2));
                        sparseArray.put(2, new AodItem(applicationContext2));
                        sparseArray.put(3, new AppPowerCheckItem(applicationContext2));
                        sparseArray.put(5, new AppUsageCheckItem(applicationContext2, 1));
                        sparseArray.put(6, new RefreshRateToggle(applicationContext2));
                        sparseArray.put(7, new CoverRefreshRateItem(applicationContext2));
                        sparseArray.put(4, new AdaptiveChargeReceiver(applicationContext2));
                        sparseArray.put(12, new ExtremeBatteryToggle(applicationContext2));
                        sparseArray.put(0, new AutoBrightnessHandler(applicationContext2));
                        sparseArray.put(10, new DeviceProtectionCheckItem(applicationContext2));
                        sparseArray.put(11, new BackgroundAppHandler(applicationContext2));
                        AnomalyMessageFormatter.putItems(applicationContext2, sparseArray, 14, applicationContext2, 15);
                        mpsmSettings.items = sparseArray;
                        TestPreferenceHandler testPreferenceHandler = new TestPreferenceHandler();
                        testPreferenceHandler.context = applicationContext2;
                        mpsmSettings.preferenceHandler = testPreferenceHandler;
                        // mode starts as "1" but is overwritten with "9" before any method runs,
                        // so only "9" is seen by isEnabled and the reset calls.
                        mpsmSettings.mode = "9";
                        mpsmSettings.itemSet = new ItemSetCollection(sparseArray);
                        mpsmSettings.displayHandler = new DisplayHandler(applicationContext2, sparseArray);
                        // Three outcomes are possible. A disabled mode is only reset. An enabled,
                        // changeable mode is switched off first and then reset. An enabled mode
                        // that cannot be changed is left as is.
                        if (!mpsmSettings.isEnabled()) {
                            mpsmSettings.resetSettings();
                            return;
                        } else if (mpsmSettings.isChangeable()) {
                            mpsmSettings.setEnabled(false);
                            mpsmSettings.resetSettings();
                            return;
                        } else {
                            Log.i("DC-SMReceiver", "psm is not changeable now. skip.");
                            return;
                        }
                    case "com.samsung.android.desktopmode.action.EXIT_DESKTOP_MODE":
                        // The receiver's own context is passed here, not the application context.
                        new DesktopModeHelper().refresh(context);
                        return;
                    case "android.intent.action.TIME_SET":
                        // Each service gets an explicit intent with the same TIME_SET action, so
                        // both can tell what triggered them from the action alone.
                        Intent rebootIntent = new Intent();
                        rebootIntent.setPackage(applicationContext.getPackageName());
                        rebootIntent.setAction("android.intent.action.TIME_SET");
                        rebootIntent.setClass(applicationContext, AutoRebootService.class);
                        applicationContext.startService(rebootIntent);
                        Intent optimizationIntent = new Intent();
                        optimizationIntent.setPackage(applicationContext.getPackageName());
                        optimizationIntent.setAction("android.intent.action.TIME_SET");
                        optimizationIntent.setClass(applicationContext, AutoOptimizationService.class);
                        applicationContext.startService(optimizationIntent);
                        return;
                    case "com.samsung.intent.action.PREPARE_DUMP":
                        Log.i("DC-SMReceiver", "ACTION_PREPARE_DUMP");
                        ContentResolver contentResolver = context.getContentResolver();
                        ContentValues contentValues = new ContentValues();
                        // Writes dump=1 to the provider with no selection. Only
                        // IllegalArgumentException is caught; any other exception from update
                        // propagates out of onReceive.
                        contentValues.put("dump", 1);
                        try {
                            contentResolver.update(VerifyForcedAppStandbyProvider.CONTENT_URI, contentValues, (String) null, (String[]) null);
                            return;
                        } catch (IllegalArgumentException e) {
                            Log.e("DC-SMReceiver", "update VerifyForcedAppStandby occur the exception " + e.getMessage());
                            return;
                        }
                    case "android.intent.action.MY_PACKAGE_REPLACED":
                        // On an app update, state is re-synced and the status-bar icon is
                        // re-evaluated. This intent carries no "reason", so it takes the show
                        // path. Six widgets are refreshed and reboot scheduling is redone.
                        AppUtils.syncState(applicationContext, false);
                        handleStatusBarIcon(applicationContext, intent);
                        WidgetUtils.updateWidget(applicationContext, "power_share");
                        WidgetUtils.updateWidget(applicationContext, "power_mode");
                        WidgetUtils.updateWidget(applicationContext, "enhanced_cpu");
                        WidgetUtils.updateWidget(applicationContext, "processing_speed");
                        WidgetUtils.updateWidget(applicationContext, "protect_battery");
                        WidgetUtils.updateWidget(applicationContext, "performance_optimization");
                        RebootUtils.reschedule(applicationContext);
                        // Unlike the boot case, the update request here is sent only when EBS is
                        // enabled.
                        if (EbsUtils.isEnabled(applicationContext)) {
                            EbsUtils.requestUpdate(applicationContext, "from_app_update");
                            return;
                        }
                        return;
                    case "com.samsung.intent.action.BCS_REQUEST":
                        // The original broadcast is nested as an extra inside an explicit-package
                        // service intent, so the service receives the full request.
                        Intent atCommandIntent = new Intent("com.samsung.android.sm.external.service.action.AT_COMMAND_SERVICE");
                        atCommandIntent.setPackage(applicationContext.getPackageName());
                        atCommandIntent.putExtra("com.samsung.android.sm.external.service.EXTRA_INTENT", intent);
                        context.startService(atCommandIntent);
                        return;
                    case "com.samsung.intent.action.LAZY_BOOT_COMPLETE":
                        // Steps run in order inside one try. If an earlier step throws, such as
                        // startService being refused, the later steps are skipped and the error is
                        // only logged. EbsUtils.requestUpdate runs here without the isEnabled
                        // check used elsewhere.
                        try {
                            Intent bootIntent = new Intent("com.samsung.android.sm.external.service.action.BOOT_COMPLETED_SERVICE");
                            bootIntent.setPackage(context.getPackageName());
                            context.startService(bootIntent);
                            EbsUtils.requestUpdate(context, "from_reboot_complete");
                            AppUtils.syncState(applicationContext, false);
                            return;
                        } catch (Exception e) {
                            SemLog.w("DC-SMReceiver", "error", e);
                            return;
                        }
                    // These three setup-wizard completion actions share one handler.
                    case "com.sec.android.app.secsetupwizard.SETUPWIZARD_COMPLETE":
                    case "com.sec.android.app.secsetupwizard.FOTA_SUW_COMPLETE":
                    case "com.sec.android.app.setupwizard.SETUPWIZARD_COMPLETE":
                        // init must run before JalviBexSettings.provider is read on the next line.
                        JalviBexSettings.init(applicationContext);
                        BatteryFeatureUtil protection = JalviBexSettings.provider.getProtection();
                        // The adaptive protection worker is enqueued only when the protection
                        // implementation is a JalviBexUtil; otherwise nothing is done.
                        if (protection instanceof JalviBexUtil) {
                            CommonUtils.enqueueAdaptiveProtectionWorker(applicationContext);
                            return;
                        }
                        return;
                    case "com.sec.android.sdhms.power.action.sdhms_batterystats_database_time_changed":
                        // A missing extra and an explicit zero shift both read as 0, and both stop
                        // here before any service is started.
                        long longExtra = intent.getLongExtra("shifted_value", 0);
                        Log.i("DC-SMReceiver", "Time Shift : " + longExtra);
                        if (longExtra == 0) {
                            Log.w("DC-SMReceiver", "no time shift value");
                            return;
                        }
                        // Reading the field makes sure TimeShiftService is initialized.
                        int initMarker = TimeShiftService.INIT_MARKER;
                        Intent timeShiftIntent = new Intent("com.samsung.android.sm.ACTION_ANOMALY_TIME_SHIFT");
                        timeShiftIntent.putExtra("shifted_value", longExtra);
                        timeShiftIntent.setPackage(applicationContext.getPackageName());
                        try {
                            applicationContext.startService(timeShiftIntent);
                        } catch (Exception | Error e) {
                            Log.w("TimeShiftService", "err", e);
                        }
                        return;
                    // Actions not listed above are ignored.
                    default:
                        break;
                }
            }
        }
    }
}
