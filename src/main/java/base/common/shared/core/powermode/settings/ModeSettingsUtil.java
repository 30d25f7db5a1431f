package base.common.shared.core.powermode.settings;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;

import app.powermode2.PowerModeUtils;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.util.DexModeUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Power modes and their settings: 0 optimized, 1 power saving, 2 maximum power saving and 3 high
 * performance. The active mode is read from the platform's power saving settings.
 */
public final class ModeSettingsUtil {
    public static final String ACTION_MODE_CHANGED = "com.samsung.android.sm.ACTION_POWER_MODE_CHANGED";

    /** The mode names a voice or routine request carries, and the mode each turns on. */
    public static final Map<String, Integer> powerModeMap = new HashMap<>();

    static {
        powerModeMap.put("optimized", 0);
        powerModeMap.put("power saving", 1);
        powerModeMap.put("maximum power saving", 2);
        powerModeMap.put("highperformance", 3);
    }

    private ModeSettingsUtil() {
    }

    public static int getCurrentMode(Context context) {
        return PowerModeUtils.getPowerMode(context);
    }

    public static int getCurrentPowerMode(Context context) {
        return getCurrentMode(context);
    }

    public static String getPowerModeType(Context context) {
        return String.valueOf(getCurrentMode(context));
    }

    public static String getModeTitle(Context context, int mode) {
        switch (mode) {
            case 1:
                return context.getString(R.string.power_saving_mode_standard);
            case 2:
                return context.getString(R.string.power_saving_mode_maximum);
            case 3:
                return context.getString(R.string.battery_mode_high_performance);
            default:
                return context.getString(R.string.optimized);
        }
    }

    /** The performance modes of older releases, which no longer exist. */
    public static boolean isOldPerformanceMode(String mode) {
        return "game".equals(mode) || "entertainment".equals(mode);
    }

    public static boolean isHighPerformanceModeSupported() {
        return false;
    }

    public static boolean isHighPerformanceSupported() {
        return isHighPerformanceModeSupported();
    }

    public static boolean isDexMode(Context context, boolean showToast) {
        boolean dex = DexModeUtil.isDexMode(context);
        if (dex && showToast) {
            Toast.makeText(context, context.getString(R.string.cant_change_this_settings_while_is_on,
                    context.getString(R.string.dex_mode)), Toast.LENGTH_SHORT).show();
        }
        return dex;
    }

    public static boolean isDexModeEnabled(Context context, boolean showToast) {
        return isDexMode(context, showToast);
    }

    /** A mode can be changed unless the phone runs in desktop mode. */
    public static boolean isModeChangeAllowed(Context context, int mode, boolean showToast) {
        return !isDexMode(context, showToast);
    }

    public static boolean isMidPsmBlocked(Context context, boolean showToast) {
        return isDexMode(context, showToast);
    }

    public static boolean isMaxPsmBlocked(Context context, boolean showToast) {
        return isDexMode(context, showToast);
    }

    public static boolean needDisableMid(Context context, boolean showToast) {
        return isMidPsmBlocked(context, showToast);
    }

    /** Power saving rows are left out of settings search while in desktop mode. */
    public static boolean isPsmSearchHidden(Context context, boolean showToast) {
        return isDexMode(context, showToast);
    }

    public static boolean isAdaptivePowerSavingSupported() {
        return true;
    }

    public static boolean isAdaptivePowerSavingEnabled(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), "adaptive_power_saving_setting", 0) == 1;
    }

    /** Adaptive power saving can't be changed while apps and the home screen are limited. */
    public static boolean isAdaptivePowerSavingRestricted(Context context, boolean showToast) {
        boolean restricted = Settings.Global.getInt(context.getContentResolver(),
                "sem_power_mode_limited_apps_and_home_screen", 0) == 1;
        if (restricted && showToast) {
            Toast.makeText(context, R.string.cannot_use_adaptive_power_saving_with_limit_apps_and_home_screen,
                    Toast.LENGTH_SHORT).show();
        }
        return restricted;
    }

    public static String getAdaptivePowerSavingSummary(Context context) {
        return context.getString(R.string.battery_mode_adaptive_power_saving_description_without_resolution);
    }

    public static boolean isAIPowerSavingFeatureOn() {
        return isAdaptivePowerSavingSupported();
    }

    public static boolean isAIPowerSavingOn(Context context) {
        return isAdaptivePowerSavingEnabled(context);
    }

    /** Turns power saving on (1) or off (0). */
    public static void setPsmState(Context context, int state) {
        Settings.Global.putInt(context.getContentResolver(), "low_power", state == 1 ? 1 : 0);
    }

    public static int getLastSavedMode(Context context) {
        return context.getSharedPreferences("last_ai_psm_mode", Context.MODE_PRIVATE).getInt("last_ai_psm_mode", 0);
    }

    public static void setLastSavedMode(Context context, int mode) {
        context.getSharedPreferences("last_ai_psm_mode", Context.MODE_PRIVATE).edit().putInt("last_ai_psm_mode", mode).apply();
    }

    public static void saveMode(Context context, int mode) {
        context.getSharedPreferences("last_psm_mode", Context.MODE_PRIVATE).edit().putInt("last_psm_mode", mode).apply();
    }

    /** Writes the platform settings of a mode: power saving for 1 and 2, and its maximum level for 2. */
    public static void updateModeSettings(Context context, int mode) {
        Settings.Global.putInt(context.getContentResolver(), "low_power", mode == 1 || mode == 2 ? 1 : 0);
        Settings.System.putInt(context.getContentResolver(), "minimal_battery_use", mode == 2 ? 1 : 0);
    }

    public static void notifyModeChanged(Context context, int mode) {
        Intent intent = new Intent(ACTION_MODE_CHANGED);
        intent.putExtra("mode", mode);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static void markCircleShown(Context context) {
        context.getSharedPreferences("last_psm_mode", Context.MODE_PRIVATE).edit().putBoolean("mode_circle_shown", true).apply();
    }
}
