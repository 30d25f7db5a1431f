package priridex;

import android.content.Context;
import android.os.Handler;
import android.provider.Settings;

import com.samsung.android.hardware.SemWirelessPowerSharing;
import com.samsung.android.util.SemLog;
import com.samsung.android.view.SemWindowManager;

import dalrerio.PririDexUtils;

/**
 * Power sharing settings and device checks: the battery level below which sharing stops (system
 * setting "tx_battery_limit"), the fold state, the test timer and where the help animations are.
 */
public final class BatteryLimitSetter {
    public BatteryLimitSetter() {
    }

    public static void setBatteryLimit(Context context, int percent) {
        try {
            boolean result = Settings.System.putInt(context.getContentResolver(), "tx_battery_limit", percent);
            SemLog.d("PririDexUtils", "setBatteryLimit " + percent + " result = " + result);
        } catch (Exception e) {
            SemLog.e("PririDexUtils", "Failed to set KEY_TX_BATTERY_LIMIT", e);
        }
    }

    /** Tells the sensor hub whether power share forces the cover screen. */
    public static void setCoverScreenState(Context context, boolean forced) {
        PririDexUtils.setSensorInfoPririDex(context, forced);
    }

    /** The cover screen service stays needed while power share is on. */
    public static boolean isServiceNeeded(Context context) {
        return SemWirelessPowerSharing.isTxEnabled(context);
    }

    /** The device is folded now. */
    public static boolean isFolded() {
        return PririDexUtils.isDeviceFolded();
    }

    public static void registerFoldStateListener(SemWindowManager.FoldStateListener listener, Handler handler) {
        SemWindowManager.getInstance().registerFoldStateListener(listener, handler);
    }

    public static void unregisterFoldStateListener(SemWindowManager.FoldStateListener listener) {
        SemWindowManager.getInstance().unregisterFoldStateListener(listener);
    }

    /** Sharing may run from a 5 V charger. */
    public static boolean isTa5vSupported() {
        return PririDexUtils.is5vTaSupported();
    }

    /** The test timer of power sharing is on (debuggable builds only). */
    public static boolean isTestMode(Context context) {
        return PririDexUtils.isTimerTestMode(context);
    }

    public static boolean isTestTimerEnabled(Context context) {
        return isTestMode(context);
    }

    /** The package that holds the power sharing help animations, empty when none does. */
    public static String getCustomPackage(Context context) {
        return PririDexUtils.findPririDexHelpPackage(context);
    }

    public static String getResourcePath(Context context) {
        return getCustomPackage(context);
    }

    /** The package that holds the named drawable, empty when none does. */
    public static String getCustomResource(Context context, String name) {
        return PririDexUtils.findPackageWithResource(context, name);
    }

    public static String getDrawableName(Context context, String name) {
        return getCustomResource(context, name);
    }

    /** The help animation of this app for the device and theme. */
    public static String getAnimationName(Context context) {
        return PririDexUtils.getHelpAnimationName(context);
    }

    public static String getDefaultAnimation(Context context) {
        return getAnimationName(context);
    }
}
