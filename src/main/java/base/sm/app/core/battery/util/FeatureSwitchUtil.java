package base.sm.app.core.battery.util;

import android.content.Context;

import app.battery.BatteryDBUtils;

/**
 * On/off switches kept in the app's key/value settings table ("1" is on). A key with no row reads
 * as off.
 */
public final class FeatureSwitchUtil {
    private FeatureSwitchUtil() {
    }

    public static boolean isSwitchOn(Context context, String key) {
        return "1".equals(BatteryDBUtils.getValue(context.getContentResolver(), key, "0"));
    }

    public static boolean isFeatureOn(Context context, String key) {
        return isSwitchOn(context, key);
    }
}
