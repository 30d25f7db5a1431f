/*
 * Turns low power on or off by writing 1 or 0 to the minimal_battery_use system setting through
 * the context's content resolver.
 */
package lowpower;

import android.content.Context;
import android.provider.Settings;

public final class BatteryUseSetting extends PowerSetting {

    public final Context context;

    public BatteryUseSetting(Context context) {
        this.context = context;
    }

    @Override
    public final void disableLowPower() {
        // The old value is not saved, so disabling always writes 0.
        Settings.System.putInt(context.getContentResolver(), "minimal_battery_use", 0);

    }

    @Override
    public final void enableLowPower() {
        Settings.System.putInt(context.getContentResolver(), "minimal_battery_use", 1);

    }


}
