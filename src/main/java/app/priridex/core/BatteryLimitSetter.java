package app.priridex.core;

import android.content.Context;

/**
 * Writes the battery level below which sharing power stops (system setting "tx_battery_limit").
 */
public final class BatteryLimitSetter {
    private BatteryLimitSetter() {
    }

    /** As {@link priridex.BatteryLimitSetter#setBatteryLimit} writes it. */
    public static void setBatteryLimit(Context context, int percent) {
        priridex.BatteryLimitSetter.setBatteryLimit(context, percent);
    }
}
