/*
 * Low power mode that writes 1 to the System setting minimal_battery_use on enable and 0 on
 * disable, without keeping the earlier value.
 */
package app.lowpower;

import android.content.Context;
import android.provider.Settings;

public final class MinimalBatteryLowPower extends LowPowerMode {
    public final Context context;

    @Override
    public final void disable() {
        Settings.System.putInt(this.context.getContentResolver(), "minimal_battery_use", 0);
    }

    @Override
    public final void enable() {
        Settings.System.putInt(this.context.getContentResolver(), "minimal_battery_use", 1);
    }

    public MinimalBatteryLowPower(Context context) {
        this.context = context;
    }
}
