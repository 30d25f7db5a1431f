/*
 * Holds the low power modes built for one Context, in a fixed order: device, minimal battery, then
 * edge lighting. It also has a static instance slot and a static PolicyLock shared by all
 * instances.
 */
package app.lowpower;

import android.content.Context;

import app.powersave.PolicyLock;

import java.util.ArrayList;

public final class LowPowerManager {
    public static LowPowerManager instance;
    public static final PolicyLock lock = new PolicyLock();
    public final ArrayList modes = new ArrayList();

    public LowPowerManager(Context context) {
        this.modes.add(new DeviceLowPower(context));
        this.modes.add(new MinimalBatteryLowPower(context));
        this.modes.add(new EdgeLightingLowPower(context));
    }
}
