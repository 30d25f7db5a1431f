package app.lowpower;

import android.content.Context;
import android.provider.Settings;

/**
 * Sets the device's power saving ("low_power") to 1 on enable and 0 on disable. The earlier value
 * is not backed up.
 */
public final class DeviceLowPower extends LowPowerMode {
    public final Context context;

    @Override
    public final void disable() {
        Settings.Global.putInt(this.context.getContentResolver(), "low_power", 0);
    }

    @Override
    public final void enable() {
        Settings.Global.putInt(this.context.getContentResolver(), "low_power", 1);
    }

    public DeviceLowPower(Context context) {
        this.context = context;
    }
}
