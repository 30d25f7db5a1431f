/*
 * Resets battery, charging and power-saving settings to device defaults, each through a static
 * method that a caller invokes on its own. The reset methods typically read the current value
 * first, write only when it differs and otherwise log that it is already default, so repeated
 * calls avoid redundant writes. Defaults depend on the device: fast cable charging resets to off
 * where super fast charging is supported and to on elsewhere, and feature checks gate each block.
 * resetPowerSavingSettings builds a PowerModeConfig around a table of actions and asks it to leave
 * power saving and reset. When ultra-fast wireless is supported, resetFastWirelessCharging also
 * cancels the two fast wireless alarms through cancelAllAlarms.
 */
package app.battery6;

import app.battery.JalviBexHelper;
import app.battery.BatterySettingUtils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.StatusBarManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;
import android.util.SparseArray;

import com.samsung.android.feature.SemFloatingFeature;
import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import app.graphics.GradientHelper;

import app.powermode3.AccessibilitySetting;
import app.powermode3.AodSetting;
import app.powermode3.AppStateCollector;
import app.powermode3.PowerModeConfig;
import app.powermode3.BrightnessSetting;
import app.powermode3.ChinaSetting;
import app.powermode3.ClearDataAction4;
import app.powermode3.ClearDataAction7;
import app.powermode3.ClearDataActionMode;
import app.powermode3.ClearDataResultFactory;
import app.powermode3.DarkModeSetting;
import app.powermode3.PowerModeEbsSetting;
import app.powermode3.PowerModeRefreshRate;
import app.powermode3.ScreenTimeOutPowerMode;
import app.powermode3.PowerModeHandler;

import app.compat.GlobalCompat;
import app.compat.DcFeatureConfig;
import app.compat.HiddenApiCompat;
import app.compat.BuildVersion;

import app.feature.ToggleCallback;
import app.powermode2.SettingsHelper;
import app.powersave.EbsControllerHolder;
import app.ebs.util.EbsUtils;
import app.provider.contract.SettingDynamicMenuProvider;
import app.analytics.ValueUtils;
import processing.tile.EnhancedCpuManager;
import processing.tile.ProcessingSpeedManager;
import performance.PerformanceOptimization;
import protection.pattern.BatteryFeatureUtil;

public abstract class SettingClearHelper {
    private static final String TAG = "DC.SettingClearHelper";

    /**
     * AlarmManager.cancel matches a PendingIntent by its intent's action and package plus the
     * request code, so these two intents, with request code 0, have to agree with the ones used
     * when the start and end alarms were scheduled.
     */
    public static void cancelAllAlarms(Context context) {
        Intent intent = new Intent("com.samsung.android.sm.ACTION_FAST_WIRELESS_ALARM_START");
        intent.setPackage(context.getPackageName());
        PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) context.getSystemService("alarm");
        mgr.cancel(pending);
        Log.d(TAG, "cancelStartAlarm");
        Intent intent2 = new Intent("com.samsung.android.sm.ACTION_FAST_WIRELESS_ALARM_END");
        intent2.setPackage(context.getPackageName());
        PendingIntent pending2 = PendingIntent.getBroadcast(context, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr2 = (AlarmManager) context.getSystemService("alarm");
        mgr2.cancel(pending2);
        Log.d(TAG, "cancelEndAlarm");
        Log.d(TAG, "cancelAllAlarm");
    }

    /**
     * Nothing is reset unless the device supports fast cable charging and the charging menu is
     * available.
     */
    public static void resetFastCableCharging(Context context) {
        if (!BatterySettingUtils.isFastCableChargingSupported() || !BatterySettingUtils.isChargingMenuAvailable(context)) {
            return;
        }
        // On super-fast devices, the default is fast cable charging off and super fast charging
        // on. An unset value reads as -1, which differs from 0, so it triggers
        // setFastCableCharging(false).
        if (BatterySettingUtils.isSuperFastChargingSupported()) {
            int userSetting = Settings.System.getInt(context.getContentResolver(), "adaptive_fast_charging", -1);
            if (userSetting == 0) {
                Log.i("BatterySettingUtils", "Current FastCableCharging is already default value. Do nothing.");
            } else {
                BatterySettingUtils.setFastCableCharging(context, false);
                Log.i("BatterySettingUtils", "Reset FastCableCharging setting to default value");
            }
            if (BatterySettingUtils.isSuperFastCableChargingEnabled(context)) {
                Log.i("BatterySettingUtils", "Current SuperFastCableCharging is already default value. Do nothing.");
                return;
            } else {
                BatterySettingUtils.setSuperFastCableCharging(context, true);
                Log.i("BatterySettingUtils", "Reset SuperFastCableCharging setting to default value");
                return;
            }
        }
        // On other devices, the default is 1; an unset setting reads as -1 and is written as
        // enabled.
        int userSetting2 = Settings.System.getInt(context.getContentResolver(), "adaptive_fast_charging", -1);
        if (userSetting2 == 1) {
            Log.i("BatterySettingUtils", "Current FastCableCharging is already default value. Do nothing.");
        } else {
            BatterySettingUtils.setFastCableCharging(context, true);
            Log.i("BatterySettingUtils", "Reset FastCableCharging setting to default value");
        }
    }

    public static void resetFastWirelessCharging(Context context) {
        // All work here depends on the wireless HV floating feature; without it, only the "not
        // exist" line is logged.
        if (SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_BATTERY_SUPPORT_WIRELESS_HV")) {
            Log.d(TAG, "SUPPORT Fast wireless charging ");
            try {
                // Any exception from reading or writing the fast wireless switch is caught, so the
                // ultra-fast block below still runs.
                if (BatterySettingUtils.isFastWirelessChargingEnabled(context)) {
                    Log.i(TAG, "Current FastWirelessCharging is already default value. Do nothing.");
                } else {
                    BatterySettingUtils.setFastWirelessCharging(context, true);
                    Log.i(TAG, "Reset FastWirelessCharging setting to default value");
                }
            } catch (Exception e) {
                SemLog.e(TAG, "Failed to set KEY_FAST_WIRELESS_CHARGING", e);
            }
            if (DcFeatureConfig.isPropertyEnabled("power.ufast.wireless")) {
                Log.d(TAG, "SUPPORT ULTRA_FAST_WIRELESS_CHARGING_SUPPORT");
                try {
                    // A provider call to SettingDynamicMenuProvider with the method
                    // "updateFastWirelessChargeMenuData" and the argument "true". The finally
                    // block cancels both alarms whether the call returns or throws; exceptions
                    // other than IllegalArgumentException still propagate after that cancel.
                    context.getContentResolver().call(SettingDynamicMenuProvider.CONTENT_URI, "updateFastWirelessChargeMenuData", Boolean.toString(true), null);
                    return;
                } catch (IllegalArgumentException e2) {
                    Log.e(TAG, "ERROR in clearFastWirelessCharging", e2);
                    return;
                } finally {
                    cancelAllAlarms(context);
                }
            } else {
                Log.d(TAG, "This model does not set SEC_FLOATING_FEATURE_BATTERY_SUPPORT_WIRELESS_NIGHT_MODE");
                return;
            }
        }
        Log.d(TAG, "Fast wireless charging not exist");
    }

    public static void resetBatterySettings(Context context) {
        // When GlobalCompat reports user id 77, no battery setting is reset.
        if (77 == GlobalCompat.getMyUserId()) {
            return;
        }
        if (Settings.Global.getInt(context.getContentResolver(), "adaptive_power_saving_setting", 0) != 0) {
            // A nonzero value is written back to 0, together with dc_psm_manual_flag, only when
            // the support.ai.powersaving property is on; the reset line is logged in either case.
            if (DcFeatureConfig.isPropertyEnabled("support.ai.powersaving") && Settings.Global.getInt(context.getContentResolver(), "adaptive_power_saving_setting", 0) != 0) {
                Settings.Global.putInt(context.getContentResolver(), "adaptive_power_saving_setting", 0);
                Settings.Global.putInt(context.getContentResolver(), "dc_psm_manual_flag", 0);
            }
            Log.i(TAG, "Reset AIPowerSaving setting to default value");
        } else {
            Log.i(TAG, "Current AIPowerSaving is already default value. Do nothing.");
        }
        // Processing speed takes precedence: the enhanced CPU branch runs only on devices where
        // ProcessingSpeedManager is unsupported. Mode 0 is treated as the default.
        if (ProcessingSpeedManager.isFeatureSupported()) {
            ProcessingSpeedManager manager = new ProcessingSpeedManager(context);
            if (manager.getMode() == 0) {
                Log.i(TAG, "Current EnhancedProcessing is already default value. Do nothing.");
            } else {
                manager.setMode(0);
                Log.i(TAG, "Reset EnhancedProcessing setting to default value");
            }
        } else if (EnhancedCpuManager.isFeatureSupported()) {
            if (Settings.Global.getInt(context.getContentResolver(), "sem_enhanced_cpu_responsiveness", 0) == 1) {
                // Clearing enhanced CPU also removes its status bar icon and notifies
                // GradientHelper of the "enhanced_cpu" change, so the icon and listeners do not
                // keep showing the old state.
                Settings.Global.putInt(context.getContentResolver(), "sem_enhanced_cpu_responsiveness", 0);
                StatusBarManager statusBarManager = (StatusBarManager) context.getSystemService("statusbar");
                HiddenApiCompat.removeStatusBarIcon(statusBarManager, "enhanced_processing");
                GradientHelper.notifySettingChanged(context, "enhanced_cpu");
                Log.i(TAG, "Reset EnhancedCpuManager setting to default value");
            } else {
                Log.i(TAG, "Current EnhancedCpuManager is already default value. Do nothing.");
            }
        }
        if (PerformanceOptimization.isSupported()) {
            // Performance optimization is set to mode 0 whenever it is supported, without first
            // checking the current mode.
            new PerformanceOptimization(context).setMode(0);
        }
        if (JalviBexHelper.isProtectionAvailable()) {
            int protectValue = JalviBexHelper.getThresholdSetting(context);
            // The current threshold is compared with the feature's default for this context; that
            // default is fetched again when it is written back from this screen ID.
            if (protectValue == JalviBexHelper.instance.getFeature().getDefaultProtectionMode(context)) {
                Log.i(TAG, "Current BatteryProtect is already default value. Do nothing.");
            } else {
                Log.i(TAG, "Reset protect battery setting to default value");
                JalviBexHelper batteryProtectionhelper = JalviBexHelper.instance;
                int protectValue2 = batteryProtectionhelper.getFeature().getDefaultProtectionMode(context);
                JalviBexHelper.setThresholdFromScreen(context, context.getString(R.string.screenID_SettingClearHelper), protectValue2);
            }
            if (DcFeatureConfig.isPropertyEnabled("support.battery.protection")) {
                // After the threshold reset, the previous protect-battery states are restored and
                // the maximum threshold is set back to getMaxThreshold.
                JalviBexHelper.restorePrevProtectBattery(context);
                JalviBexHelper.restorePrevProtectBatteryLtc(context);
                int originalValue = JalviBexHelper.getMaxThreshold();
                JalviBexHelper.setMaximumThreshold(context, context.getString(R.string.screenID_SettingClearHelper), originalValue);
                if (DcFeatureConfig.isPropertyEnabled("user.owner")) {
                    boolean isProvision = false;
                    boolean isSetup = false;
                    if (new SettingsHelper(context).getGlobalInt("device_provisioned") == 1) {
                        isProvision = true;
                    }
                    if (Settings.Secure.getInt(context.getContentResolver(), "user_setup_complete", 0) == 1) {
                        isSetup = true;
                    }
                    // The protection init service starts again only once the device is provisioned
                    // and user setup is complete, told whether the first SDK level is 35 or lower.
                    if (isProvision && isSetup) {
                        boolean enable = BuildVersion.getFirstSdkInt() <= 35;
                        BatteryFeatureUtil feature = JalviBexHelper.instance.getFeature();
                        // startInitService is called only when the protection feature also
                        // implements ToggleCallback.
                        if (feature instanceof ToggleCallback) {
                            feature.startInitService(context, enable);
                        }
                    }
                }
            }
        }
        // Adaptive battery defaults to on, so only a disabled state leads to writing 1.
        if (BatterySettingUtils.isAdaptiveBatteryEnabled(context)) {
            SemLog.d(TAG, "Current aab is already default value. Do nothing.");
        } else {
            SemLog.d(TAG, "reset aab setting.");
            Settings.Global.putInt(context.getContentResolver(), "adaptive_battery_management_enabled", 1);
        }
        boolean autoDimOn = BatterySettingUtils.isAutoDimScreenEnabled(context);
        // Auto dim screen is likewise reset to on, and only written when it is found off.
        if (!autoDimOn) {
            Settings.Global.putInt(context.getContentResolver(), "auto_dim_screen", 1);
        }
    }

    public static void resetBatteryLimit(Context context) {
        try {
            // 30 is both the default and the fallback when the key is unset, so an unset limit
            // counts as default and nothing is written.
            int defaultLevel = Settings.System.getInt(context.getContentResolver(), "tx_battery_limit", 30);
            if (defaultLevel == 30) {
                Log.i(TAG, "Current low battery level is already default value. Do nothing.");
                return;
            }
            boolean result = Settings.System.putInt(context.getContentResolver(), "tx_battery_limit", 30);
            Log.i(TAG, "clearBatteryLimit = 30 result = " + result);
        } catch (Exception e) {
            SemLog.e(TAG, "Failed to set KEY_TX_BATTERY_LIMIT", e);
        }
    }

    public static void resetPowerSavingSettings(Context context) {
        // Extreme battery saving is turned off and its controller state set to 0 before the power
        // mode config is reset, but only when the device is eligible and minimal battery use is
        // active.
        if (EbsUtils.INSTANCE.isExtremeBatteryEligible(context) && (EbsUtils.INSTANCE.isMinimalBatteryUse(context))) {
            new PowerModeEbsSetting(context).setChecked(false);
            EbsControllerHolder.controller.getInstance(context).setEbsState(0);
            Log.i(TAG, "Update Ebs state when clear data");
        }
        Context applicationContext = context.getApplicationContext();
        // The config starts with no actions and is filled in below; its mode is set again to "14"
        // before any action runs.
        PowerModeConfig handler = new PowerModeConfig();
        handler.actions = null;
        handler.mode = "1";
        handler.context = applicationContext;
        // Each key maps to one action object; ClearDataActionMode is registered twice, under keys
        // 8 and 5, with arguments 0 and 1. The same map also passes through ValueUtils.putHelpers
        // before it is attached to the config.
        SparseArray executeFactoryMap = new SparseArray<>();
        executeFactoryMap.put(8, new ClearDataActionMode(applicationContext, 0));
        executeFactoryMap.put(1, new BrightnessSetting(applicationContext));
        executeFactoryMap.put(2, new AodSetting(applicationContext));
        executeFactoryMap.put(3, new AppStateCollector(applicationContext));
        executeFactoryMap.put(5, new ClearDataActionMode(applicationContext, 1));
        executeFactoryMap.put(6, new PowerModeRefreshRate(applicationContext));
        executeFactoryMap.put(7, new ClearDataAction7(applicationContext));
        executeFactoryMap.put(4, new ClearDataAction4(applicationContext));
        executeFactoryMap.put(12, new PowerModeEbsSetting(applicationContext));
        executeFactoryMap.put(0, new AccessibilitySetting(applicationContext));
        executeFactoryMap.put(10, new ScreenTimeOutPowerMode(applicationContext));
        executeFactoryMap.put(11, new DarkModeSetting(applicationContext));
        ValueUtils.putHelpers(applicationContext, executeFactoryMap, 14, applicationContext, 15);
        handler.actions = executeFactoryMap;
        PowerModeHandler options = new PowerModeHandler(0);
        options.context = applicationContext;
        handler.handler = options;
        handler.mode = "14";
        // The result factory and the China setting get the same map instance as the config, so all
        // three work from one action set.
        handler.resultFactory = new ClearDataResultFactory(executeFactoryMap);
        handler.chinaSetting = new ChinaSetting(applicationContext, executeFactoryMap);
        // Power saving is switched off only when it is currently enabled, while reset(true) runs
        // in both cases.
        if (handler.isEnabled()) {
            handler.setPowerSaving(false);
        }
        handler.reset(true);
    }
}
