/*
 * Static helpers for the power-sharing feature. They cover device-feature checks, help resource
 * and animation lookup, call state, sensor configuration, fold-state listener registration, the
 * stored battery limit, and usage-time logging. Each method is independent and keeps no state of
 * its own beyond system settings and SharedPreferences.
 */
package dalrerio;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorAdditionalInfo;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.SemSystemProperties;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.samsung.android.feature.SemFloatingFeature;
import com.samsung.android.hardware.context.SemContextEvent;
import com.samsung.android.lool.R;
import com.samsung.android.sm.priridex.service.PririDexBatteryEventService;
import com.samsung.android.util.SemLog;
import com.samsung.android.view.SemWindowManager;

import anomaly.display.RangeUtils;
import app.dalrerio.PririDexFoldListener;
import app.logging2.SALogger;
import na.ResourceHelper;
import app.util.DeviceInfoUtils;
import app.compat.DcFeatureConfig;

public final class PririDexUtils {
    /**
     * Mirrors findPackageWithResource but looks for the raw help JSON. A package counts as a match
     * when its resource content is non-empty.
     */
    public static String findPririDexHelpPackage(Context context) {
        if (!ResourceHelper.readRawJsonFromPackage(context, "com.android.systemui", "power_sharing_help_light").isEmpty()) {
            return "com.android.systemui";
        }
        if (!ResourceHelper.readRawJsonFromPackage(context, "android", "power_sharing_help_light").isEmpty()) {
            return "android";
        }
        return "";
    }

    /**
     * Same lookup order as findPririDexHelpPackage, but for a drawable. An empty string means
     * not found.
     */
    public static String findPackageWithResource(Context context, String resName) {
        if (ResourceHelper.getDrawableFromPackage(context, "com.android.systemui", resName) != null) {
            return "com.android.systemui";
        }
        if (ResourceHelper.getDrawableFromPackage(context, "android", resName) != null) {
            return "android";
        }
        return "";
    }

    /** Whether the device shares its battery wirelessly (power share). */
    public static boolean isSupported() {
        return DcFeatureConfig.isPropertyEnabled("power.share.wirless");
    }

    public static boolean isDeviceFolded() {
        return SemWindowManager.getInstance().isFolded();
    }

    /**
     * Night mode picks the Dark set, otherwise the Light set. Within each set, fold devices are
     * checked before flip devices, and specific models get their own file. Example: night mode on
     * a B5 flip returns "Power_Sharing_Help_Flip_Dark_B5.json".
     */
    public static String getHelpAnimationName(Context context) {
        if (RangeUtils.isNightMode(context)) {
            if (DeviceInfoUtils.isFoldDevice()) {
                return DeviceInfoUtils.isQ7qDevice() ? "Power_Sharing_Help_Q7_Dark.json" : "Power_Sharing_Help_Fold_Dark.json";
            }
            if (DeviceInfoUtils.isFlipFoldable()) {
                if (DeviceInfoUtils.isB5qDevice()) {
                    return "Power_Sharing_Help_Flip_Dark_B5.json";
                }
                return DeviceInfoUtils.isB6qOrB7rDevice() ? "Power_Sharing_Help_Flip_Dark_B7.json" : "Power_Sharing_Help_Flip_Dark.json";
            }
            return "Power_Sharing_Help_Default_Dark.json";
        }
        if (DeviceInfoUtils.isFoldDevice()) {
            return DeviceInfoUtils.isQ7qDevice() ? "Power_Sharing_Help_Q7_Light.json" : "Power_Sharing_Help_Fold_Light.json";
        }
        if (DeviceInfoUtils.isFlipFoldable()) {
            if (DeviceInfoUtils.isB5qDevice()) {
                return "Power_Sharing_Help_Flip_Light_B5.json";
            }
            return DeviceInfoUtils.isB6qOrB7rDevice() ? "Power_Sharing_Help_Flip_Light_B7.json" : "Power_Sharing_Help_Flip_Light.json";
        }
        return "Power_Sharing_Help_Default_Light.json";
    }

    /**
     * Four device checks return true directly. Other devices need the floating-feature string to
     * be non-empty and its boolean to be true.
     */
    public static boolean is5vTaSupported() {
        if (!DeviceInfoUtils.isBloomDevice() && !DeviceInfoUtils.isF2qDevice()) {
            if (DeviceInfoUtils.isR8qOrR8sDevice()) {
                return true;
            }
            String string = SemFloatingFeature.getInstance().getString("SEC_FLOATING_FEATURE_BATTERY_SUPPORT_WIRELESS_TX_5V_TA");
            return !string.isEmpty() && SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_BATTERY_SUPPORT_WIRELESS_TX_5V_TA");
        }
        return true;
    }

    public static boolean isInCall(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        Log.d("PririDexUtils", "CallState:" + telephonyManager.getCallState());
        // Both ringing and off-hook count as in call.
        return telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE;
    }

    /**
     * Only debuggable builds can enable this mode. Other builds always return false regardless of
     * the stored preference.
     */
    public static boolean isTimerTestMode(Context context) {
        if (SemSystemProperties.getInt("ro.debuggable", 0) == 1) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_key_power_share_timer_test_mode", Context.MODE_PRIVATE);
            return sharedPreferences.getBoolean("pref_key_power_share_timer_test_mode", false);
        }
        return false;
    }

    /**
     * Matches on the event's context type against a fixed type code.
     */
    public static boolean isTxEvent(SemContextEvent semContextEvent) {
        return semContextEvent.semContext.getType() == 22;
    }

    /**
     * Fold-state callbacks are delivered on the given handler.
     */
    public static void registerFoldStateListener2(PririDexFoldListener foldListener, Handler handler) {
        SemWindowManager.getInstance().registerFoldStateListener(foldListener, handler);
    }

    /**
     * On connect, it stores the current time as the start. On disconnect, it logs the elapsed
     * milliseconds. Example: start 1000, now 61000, logs 60000.
     */
    public static void sendConnectionTimeLog(PririDexBatteryEventService pririDexBatteryEventService, boolean connected) {
        long currentTimeMillis = System.currentTimeMillis();
        SemLog.i("PririDexUtils", "sendConnectionSuccessfulTimeSALog currentTime:" + currentTimeMillis);
        SharedPreferences sharedPreferences = pririDexBatteryEventService.getSharedPreferences("power_share", Context.MODE_PRIVATE);
        if (connected) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong("usage_time", currentTimeMillis);
            editor.apply();
            return;
        }
        // With no stored start, the default is the current time, so the logged usage is 0.
        long startTime = sharedPreferences.getLong("usage_time", currentTimeMillis);
        long usageTime = currentTimeMillis - startTime;
        SemLog.i("PririDexUtils", "sendConnectionSuccessfulTimeSALog usageTime:" + usageTime);
        SALogger.insertEventLogWithValue(pririDexBatteryEventService.getString(R.string.screenID_PririDex), pririDexBatteryEventService.getString(R.string.eventID_PririDex_UsageTime), usageTime);
    }

    /**
     * Writes the same setting that PririDexTxPreconditionManager.getBlockMessage reads. A failure
     * is logged rather than thrown, so callers cannot tell whether the value was saved.
     */
    public static void setBatteryLimit(Context context, int batteryLimit) {
        try {
            boolean ret = Settings.System.putInt(context.getContentResolver(), "tx_battery_limit", batteryLimit);
            Log.i("PririDexUtils", "setBatteryLimit=" + batteryLimit + " result=" + ret);
        } catch (Exception e) {
            SemLog.e("PririDexUtils", "Failed to set KEY_TX_BATTERY_LIMIT", e);
        }
    }

    /**
     * Sends one of two fixed operation values to a fixed sensor type. Enable and disable differ
     * only in that value.
     */
    public static void setSensorInfoPririDex(Context context, boolean enable) {
        int operationValue = enable ? 16797889 : 20673;
        SensorManager sensorManager = (SensorManager) context.getSystemService("sensor");
        Sensor defaultSensor = sensorManager.getDefaultSensor(65586);
        if (defaultSensor != null) {
            // Packs the sensor together with a two-int parameter array for the static factory
            // call.
            Object[] args = {defaultSensor, new int[]{4, operationValue}};
            try {
                // Hidden platform APIs, reached through reflection
                SensorAdditionalInfo info = (SensorAdditionalInfo) SensorAdditionalInfo.class
                        .getDeclaredMethod("createSContextData", Sensor.class, int[].class).invoke(null, args);
                // A null info, a false result, a missing sensor or any exception all end at the
                // "failed" log. Only success returns early.
                if (info != null) {
                    boolean result = (Boolean) SensorManager.class.getMethod("setOperationParameter", SensorAdditionalInfo.class)
                            .invoke(sensorManager, info);
                    if (result) {
                        Log.d("PririDexUtils", "setSensorInfoPririDex : " + enable);
                        return;
                    }
                }
            } catch (Exception e) {
                Log.e("PririDexUtils", "Exception", e);
            }
        }
        Log.d("PririDexUtils", "setSensorInfoPririDex failed");
    }

    /**
     * Must receive the same listener instance that was passed to registerFoldStateListener2.
     */
    public static void unregisterFoldStateListener2(PririDexFoldListener foldListener) {
        SemWindowManager.getInstance().unregisterFoldStateListener(foldListener);
    }
}
