package app.priridex.core;

import android.content.Context;
import android.provider.Settings;

import com.samsung.android.util.SemLog;

/**
 * Writes the battery level below which sharing power stops (system setting "tx_battery_limit").
 */
public final class BatteryLimitSetter {
    private BatteryLimitSetter() {
    }

    public static void setBatteryLimit(Context context, int percent) {
        try {
            boolean result = Settings.System.putInt(context.getContentResolver(), "tx_battery_limit", percent);
            SemLog.d("PririDexUtils", "setBatteryLimit " + percent + " result = " + result);
        } catch (Exception e) {
            SemLog.e("PririDexUtils", "Failed to set KEY_TX_BATTERY_LIMIT", e);
        }
    }
}
