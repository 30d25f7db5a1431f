package lowpower;

import android.content.Context;
import android.provider.Settings;

/**
 * The device's power saving ("low_power"): 1 in low power, 0 after. The earlier value is not
 * backed up.
 */
public final class LowPowerSetting extends PowerSetting {
    public final Context context;

    public LowPowerSetting(Context context) {
        this.context = context;
    }

    @Override
    public final void disableLowPower() {
        Settings.Global.putInt(context.getContentResolver(), "low_power", 0);
    }

    @Override
    public final void enableLowPower() {
        Settings.Global.putInt(context.getContentResolver(), "low_power", 1);
    }
}
