package lowpower;

import android.content.Context;
import android.provider.Settings;

/**
 * The device's power saving ("low_power"): 1 in low power, 0 after. The earlier value is not
 * backed up.
 */
public final class Icon2 extends PowerSetting {
    public final Context context;

    public Icon2(Context context) {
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
