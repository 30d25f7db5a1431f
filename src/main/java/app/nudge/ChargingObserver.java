/*
 * Content observer that pushes setting changes back into BatteryAdvancedMenuFragment's
 * preferences. With type 0 it re-reads charging_info_always into aodInfoSwitch, checking the
 * switch only for value 1, and skips the update when the switch is missing or the feature is
 * unavailable. Any other type calls refreshSwitches for all the charging switches. The fragment
 * creates these observers with a main-looper handler, registers them in onStart and unregisters
 * them in onStop.
 */
package app.nudge;

import android.database.ContentObserver;
import android.os.Handler;

import app.battery.ChargingInfoUtils;

public final class ChargingObserver extends ContentObserver {
    public final int type;
    public final BatteryAdvancedMenuFragment fragment;

    public ChargingObserver(BatteryAdvancedMenuFragment batteryAdvancedMenuFragment, Handler handler, int i10) {
        super(handler);
        this.type = i10;
        this.fragment = batteryAdvancedMenuFragment;
    }

    @Override
    public final void onChange(boolean z) {
        switch (this.type) {
            case 0:
                super.onChange(z);
                BatteryAdvancedMenuFragment batteryAdvancedMenuFragment = this.fragment;
                // The availability check is repeated on each change, not just at registration
                // time.
                if (batteryAdvancedMenuFragment.aodInfoSwitch != null && ChargingInfoUtils.isChargingInfoAlwaysAvailable(batteryAdvancedMenuFragment.context)) {
                    this.fragment.aodInfoSwitch.O(ChargingInfoUtils.getChargingInfoAlways(this.fragment.context) == 1);
                    return;
                }
                return;
            default:
                super.onChange(z);
                this.fragment.refreshSwitches();
                return;
        }
    }
}
