/*
 * Applies a device setting chosen by a routine tag from a string value, recording the old and new
 * state in a dump record before the change. For on/off tags, "1" means enable and anything else
 * means disable. Each such case reads the current state, records it through logChange, writes the
 * new state through a settings helper or Settings.Global, and logs. processing_speed parses the
 * value as an integer mode instead. protect_battery either toggles a flag or parses a
 * "threshold,maximum" pair, depending on a feature property. Unknown tags only log a warning.
 */
package app.routine.ui;

import app.battery.JalviBexHelper;
import app.battery.BatterySettingUtils;
import app.battery.PowerSavingNudgeHelper;

import android.app.StatusBarManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import app.format.GradientHelper;
import app.compat.DcFeatureConfig;
import app.compat.HiddenApiCompat;
import app.log.LogUtil;
import app.optimize.IntValueExtractor;
import app.powermode3.PowerModeHandler;
import processing.tile.ProcessingSpeedManager;

import java.util.Arrays;

public final class RoutineSettingController {
    /**
     * Builds a line such as "tag : fast_cable_charging, previous : true, to : false" and stores it
     * with the current wall-clock time through a new PowerModeHandler.
     */
    public static void logChange(Context context, String tag, boolean previous, boolean current) {
        new PowerModeHandler(context).insertDumpRecord("RoutineSettingManager", "tag : " + tag + ", previous : " + previous + ", to : " + current, System.currentTimeMillis());
    }

    public static void control(Context context, String tag, String value) {
        // Computed for every tag, though processing_speed and the threshold branch of
        // protect_battery read the value as numbers; a null value throws NullPointerException
        // here.
        boolean enable = value.equals("1");
        switch (tag) {
            case "enhanced_processing":
                Boolean enhancedEnable = Boolean.valueOf(enable);
                // The old state is read before the write so the record shows the real transition;
                // a missing setting counts as 0, which means off.
                logChange(context, tag, Settings.Global.getInt(context.getContentResolver(), "sem_enhanced_cpu_responsiveness", 0) == 1, enable);
                Settings.Global.putInt(context.getContentResolver(), "sem_enhanced_cpu_responsiveness", enable ? 1 : 0);
                StatusBarManager statusBarManager = (StatusBarManager) context.getSystemService("statusbar");
                // When enabling, the icon is removed and then set again; when disabling, it is
                // only removed.
                if (enable) {
                    HiddenApiCompat.removeStatusBarIcon(statusBarManager, "enhanced_processing");
                    HiddenApiCompat.setStatusBarIcon(statusBarManager, "enhanced_processing", R.drawable.ic_stat_sys_enhanced_processing, context.getString(R.string.enhanced_cpu_title));
                } else {
                    HiddenApiCompat.removeStatusBarIcon(statusBarManager, "enhanced_processing");
                }
                GradientHelper.updateSettingState(context, "enhanced_cpu");
                SemLog.d("RoutineSettingManager", "controlEnhancedProcessing, enable : " + enhancedEnable);
                return;
            case "super_fast_cable_charging":
                Boolean superFastEnable = Boolean.valueOf(enable);
                logChange(context, tag, BatterySettingUtils.isSuperFastChargingEnabled(context), enable);
                BatterySettingUtils.setSuperFastCharging(context, enable);
                SemLog.d("RoutineSettingManager", "controlSuperFastCableCharging, setting DB enable : " + superFastEnable);
                return;
            case "fast_wireless_charging":
                Boolean wirelessEnable = Boolean.valueOf(enable);
                logChange(context, tag, BatterySettingUtils.isWirelessFastChargingEnabled(context), enable);
                BatterySettingUtils.setWirelessFastCharging(context, enable);
                // The broadcast's write extra is the inverse of enable: enabling sends
                // write=false, and disabling sends write=true.
                boolean driverControl = !enable;
                Intent intent = new Intent();
                intent.setAction("com.samsung.android.sm.ACTION_FAST_WIRELESS_CHARGING_CONTROL");
                intent.putExtra("write", driverControl);
                context.sendBroadcast(intent);
                Log.d("FastWirelessAlarmUtils", "sendBroadcastFastWirelessChargingControl:" + driverControl);
                SemLog.d("RoutineSettingManager", "controlFastWirelessCharging, setting DB enable : " + wirelessEnable + ", driver control : " + driverControl);
                return;
            case "processing_speed":
                ProcessingSpeedManager processingSpeedManager = new ProcessingSpeedManager(context);
                // A non-numeric value throws NumberFormatException here, before the mode is read,
                // recorded or changed.
                int speed = Integer.parseInt(value);
                int previousMode = processingSpeedManager.getMode();
                // Recorded directly rather than through logChange because both modes are ints,
                // giving for example "previous : 0, to : 2".
                new PowerModeHandler(context).insertDumpRecord("RoutineSettingManager", "tag : " + tag + ", previous : " + previousMode + ", to : " + speed, System.currentTimeMillis());
                processingSpeedManager.setMode(speed);
                LogUtil.logWithPrefix(speed, "controlProcessingSpeed  : ", "RoutineSettingManager");
                return;
            case "fast_cable_charging":
                Boolean cableEnable = Boolean.valueOf(enable);
                logChange(context, tag, BatterySettingUtils.isAdaptiveFastChargingEnabled(context), enable);
                BatterySettingUtils.setAdaptiveFastCharging(context, enable);
                SemLog.d("RoutineSettingManager", "controlFastCableCharging, setting DB enable : " + cableEnable);
                return;
            case "protect_battery":
                // With the support.battery.protection property off, the value is a plain on/off
                // flag; the threshold format below applies only when the property is on.
                if (!DcFeatureConfig.isPropertyEnabled("support.battery.protection")) {
                    Boolean protectEnable = Boolean.valueOf(enable);
                    logChange(context, tag, JalviBexHelper.isJalviBexActive(context), enable);
                    JalviBexHelper.applyChargingFlag(context, context.getString(R.string.screenID_JalviBexRoutine), enable, true);
                    SemLog.d("RoutineSettingManager", "controlProtectBattery, setting DB enable : " + protectEnable);
                    return;
                }
                // value holds "threshold,maximum"
                int[] values = Arrays.stream(value.split(",")).mapToInt(new IntValueExtractor(1)).toArray();
                int threshold = values[0];
                // The stored state is put in the same "threshold,maximum" form so the record
                // compares like with like.
                String previousValue = JalviBexHelper.getThresholdSetting(context) + "," + JalviBexHelper.getMaxLevelSetting(context);
                String screenId = context.getString(R.string.screenID_JalviBexRoutine);
                new PowerModeHandler(context).insertDumpRecord("RoutineSettingManager", "tag : " + tag + ", previous : " + previousValue + ", to : " + value, System.currentTimeMillis());
                SemLog.d("RoutineSettingManager", "controlProtectionBattery : " + value + " preVal = " + previousValue);
                // A threshold of 0 only clears the charging flag, and only when the stored
                // threshold differs; a stored "80,100" with a new "0" clears it, while a stored
                // threshold of 0 leaves everything unchanged.
                if (threshold == 0) {
                    if (Integer.parseInt(previousValue.split(",")[0]) != threshold) {
                        JalviBexHelper.applyChargingFlag(context, screenId, false, true);
                        return;
                    }
                    return;
                } else if (values.length < 2) {
                    SemLog.w("RoutineSettingManager", "Invalid protection battery param : ".concat(value));
                    return;
                } else {
                    // The threshold is applied before the maximum, and afterwards the previous
                    // protect-battery states are restored and the LTC hard state is cleared.
                    JalviBexHelper.applyThreshold(context, threshold, screenId, true);
                    JalviBexHelper.setMaximumThreshold(context, screenId, values[1]);
                    JalviBexHelper.restorePrevProtectBattery(context);
                    JalviBexHelper.restorePrevProtectBatteryLtc(context);
                    PowerSavingNudgeHelper.clearLtcHardState(context, context.getString(R.string.screenID_JalviBexRoutine));
                    return;
                }
            default:
                // Unknown tags change nothing and are only logged.
                SemLog.w("RoutineSettingManager", "Wrong case");
                return;
        }
    }
}
