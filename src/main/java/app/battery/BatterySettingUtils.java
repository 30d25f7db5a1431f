/*
 * Answers hardware-support questions from floating-feature flags. It also reads and writes the
 * charging, battery-percentage, auto-dim and adaptive-battery toggles stored in Settings.System
 * and Settings.Global. Reads use getInt with a default, so an unset key reports that default
 * state. Writes store 1 or 0 and log rather than throw when they fail. The methods near the end
 * are aliases that forward to the main getters and setters, so both names read and write the same
 * key.
 */
package app.battery;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;
import android.provider.Settings;

import com.samsung.android.feature.SemCscFeature;
import com.samsung.android.feature.SemFloatingFeature;
import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import app.compat.DcFeatureConfig;
import app.compat.GlobalCompat;
import app.util.BatteryIntentUtils;

public abstract class BatterySettingUtils {

    /**
     * The charging menu is offered when any fast-charging flag is set or charging_info_always is
     * not -1. That last check reads Settings and, when the stored value is 2, also queries the
     * clock-pack provider and may write charging_info_always back.
     */
    public static boolean isFastChargingFeatureAvailable(Context context) {
        return isSuperFastCableSupported()
                || isFastCableChargingSupported()
                || isFastWirelessChargingSupported()
                || ChargingInfoUtils.isChargingInfoAlwaysAvailable(context);
    }

    public static boolean isSuperFastCableSupported() {
        if (SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_BATTERY_SUPPORT_PD_HV")) {
            return true;
        }
        SemLog.d("BatterySettingUtils", "Feature Super Fast cable charging not exist");
        return false;
    }

    public static boolean isFastCableChargingSupported() {
        if (SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_BATTERY_SUPPORT_HV")) {
            return true;
        }
        SemLog.d("BatterySettingUtils", "Fast cable charging not exist");
        return false;
    }

    public static boolean isFastWirelessChargingSupported() {
        if (SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_BATTERY_SUPPORT_WIRELESS_HV")) {
            return true;
        }
        SemLog.d("BatterySettingUtils", "Fast wireless charging not exist");
        return false;
    }

    public static boolean isHvDuringChargingSupported() {
        return SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_BATTERY_SUPPORT_HV_DURING_CHARGING");
    }

    public static void setSuperFastCharging(Context context, boolean enabled) {
        try {
            Settings.System.putInt(context.getContentResolver(), "super_fast_charging", enabled ? 1 : 0);
        } catch (Exception e) {
            SemLog.e("BatterySettingUtils", "Failed to set KEY_SUPER_FAST_CABLE_CHARGING", e);
        }
    }

    public static void setAdaptiveFastCharging(Context context, boolean enabled) {
        try {
            Settings.System.putInt(context.getContentResolver(), "adaptive_fast_charging", enabled ? 1 : 0);
        } catch (Exception e) {
            SemLog.e("BatterySettingUtils", "Failed to set KEY_FAST_CHARGING", e);
        }
    }

    public static void setWirelessFastCharging(Context context, boolean enabled) {
        try {
            Settings.System.putInt(context.getContentResolver(), "wireless_fast_charging", enabled ? 1 : 0);
        } catch (Exception e) {
            SemLog.e("BatterySettingUtils", "Failed to set KEY_FAST_WIRELESS_CHARGING", e);
        }
    }

    /**
     * Devices that support high-voltage charging while charging always return true. On other
     * devices, true only when the phone is not charging over AC or USB, which is what plug type 1
     * selects in isNotChargingWithPlug.
     */
    public static boolean isFastChargingAvailable(Context context) {
        if (isHvDuringChargingSupported()) {
            return true;
        }
        return isNotChargingWithPlug(context, 1);
    }

    /**
     * Returns false when there is no battery intent and true when the status is anything other
     * than charging. Otherwise it checks the plug. With plugType 4 (wireless) it returns whether
     * the plug is not wireless. With any other plugType it returns whether the plug is neither AC
     * (1) nor USB (2). Example: charging over USB with plugType 1 gives false.
     */
    public static boolean isNotChargingWithPlug(Context context, int plugType) {
        Intent batteryIntent = BatteryIntentUtils.getBatteryIntent(context);
        if (batteryIntent == null) {
            return false;
        }
        // A missing status extra reads as -1, which counts as not charging.
        if (batteryIntent.getIntExtra("status", -1) != BatteryManager.BATTERY_STATUS_CHARGING) {
            return true;
        }
        int plug = batteryIntent.getIntExtra("plugged", -1);
        if (plugType == 4) {
            return plug != 4;
        }
        return plug != 1 && plug != 2;
    }

    public static boolean isAdaptiveFastChargingEnabled(Context context) {
        // The default depends on hardware: an unset key reads as enabled only when super-fast
        // cable charging is not supported, and as disabled otherwise.
        return Settings.System.getInt(context.getContentResolver(), "adaptive_fast_charging", !isSuperFastCableSupported() ? 1 : 0) == 1;
    }

    public static boolean isWirelessFastChargingEnabled(Context context) {
        return Settings.System.getInt(context.getContentResolver(), "wireless_fast_charging", 1) == 1;
    }

    public static boolean isSuperFastChargingEnabled(Context context) {
        return Settings.System.getInt(context.getContentResolver(), "super_fast_charging", 1) == 1;
    }

    /**
     * Modes 1 and 3 count as visible. Mode 3 comes only from a disabled property, which is already
     * rejected here, so in practice only mode 1 shows.
     */
    public static boolean isBatteryPercentVisible(Context context) {
        if (!DcFeatureConfig.isPropertyEnabled("support.show.battery.percent")) {
            return false;
        }
        int mode = getBatteryPercentMode(context);
        return (mode == 0 || 2 == mode) ? false : true;
    }

    /**
     * Returns 3 when the feature property is off. Otherwise, if the app restrictions hold a
     * show_battery_percent bundle, its hide flag gives 0 and, failing that, its grayout flag gives
     * 2. Every other case returns 1. Hide is checked first, so it wins when both flags are set.
     */
    public static int getBatteryPercentMode(Context context) {
        if (!DcFeatureConfig.isPropertyEnabled("support.show.battery.percent")) {
            return 3;
        }
        Bundle appRestrictions = GlobalCompat.getAppRestrictions(context.getApplicationContext());
        if (appRestrictions != null && appRestrictions.containsKey("show_battery_percent")) {
            if (appRestrictions.getBundle("show_battery_percent").getBoolean("hide")) {
                return 0;
            }
            if (appRestrictions.getBundle("show_battery_percent").getBoolean("grayout")) {
                return 2;
            }
        }
        return 1;
    }

    public static boolean isBatteryPercentShown(Context context) {
        // -1 marks the key as unset, and then the CSC default decides, with a missing CSC value
        // treated as ON. Any stored value other than 1 reads as hidden.
        int show = Settings.System.getInt(context.getContentResolver(), "display_battery_percentage", -1);
        boolean isShown = show == 1;
        if (show == -1) {
            return "ON".equals(SemCscFeature.getInstance().getString("CscFeature_SystemUI_ConfigDefStatusShowBatteryPercent", "ON"));
        }
        return isShown;
    }

    public static void setBatteryPercentShown(Context context, boolean show) {
        try {
            Settings.System.putInt(context.getContentResolver(), "display_battery_percentage", show ? 1 : 0);
        } catch (Exception e) {
            SemLog.e("BatterySettingUtils", "Failed to set KEY_SHOW_BATTERY_PERCENT", e);
        }
    }

    /**
     * Both this key and adaptive_battery_management_enabled read as enabled when unset, because
     * the getInt default is 1.
     */
    public static boolean isAutoDimScreenEnabled(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), "auto_dim_screen", 1) == 1;
    }

    public static boolean isAutoDimSupported(Context context) {
        return context.getResources().getBoolean(R.bool.support_auto_dim_screen);
    }

    public static boolean isAdaptiveBatteryEnabled(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), "adaptive_battery_management_enabled", 1) == 1;
    }

    public static boolean isChargingMenuAvailable(Context context) {
        return isFastChargingFeatureAvailable(context);
    }

    public static boolean isSuperFastChargingSupported() {
        return isSuperFastCableSupported();
    }

    public static void setFastCableCharging(Context context, boolean enabled) {
        setAdaptiveFastCharging(context, enabled);
    }

    public static boolean isSuperFastCableChargingEnabled(Context context) {
        return isSuperFastChargingEnabled(context);
    }

    public static void setSuperFastCableCharging(Context context, boolean enabled) {
        setSuperFastCharging(context, enabled);
    }

    public static boolean isFastWirelessChargingEnabled(Context context) {
        return isWirelessFastChargingEnabled(context);
    }

    public static void setFastWirelessCharging(Context context, boolean enabled) {
        setWirelessFastCharging(context, enabled);
    }
}
