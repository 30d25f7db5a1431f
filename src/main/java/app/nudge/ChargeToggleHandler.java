/*
 * Applies one user toggle from BatteryAdvancedMenuFragment to a charging setting, chosen by type:
 * 0 for adaptive fast cable charging, 1 for super fast, 2 for wireless fast, and any other value
 * for always-on charging info. The first three ask RequestThrottle first; when refused they change
 * nothing and return false, so the fragment's c returns false too. The last case always writes and
 * returns true. Every write is followed by a logEvent call carrying the new state.
 */
package app.nudge;

import com.samsung.android.lool.R;

import java.util.function.Function;

import app.battery.BatterySettingUtils;
import app.battery.ChargingInfoUtils;
import battery.buffer.RequestThrottle;

public final class ChargeToggleHandler implements Function<Boolean, Boolean> {
    /**
     * Set by the fragment's n and fixed for the life of the instance.
     */
    public final int type;
    public final BatteryAdvancedMenuFragment fragment;

    public ChargeToggleHandler(BatteryAdvancedMenuFragment batteryAdvancedMenuFragment, int i10) {
        this.type = i10;
        this.fragment = batteryAdvancedMenuFragment;
    }

    @Override
    public final Boolean apply(Boolean bool) {
        switch (this.type) {
            case 0:
                BatteryAdvancedMenuFragment batteryAdvancedMenuFragment = this.fragment;
                // Cases 0 and 1 use the same buffer_adaptive_fast_charging key, so the fast and
                // super fast switches share one throttle.
                if (RequestThrottle.allowRequest("buffer_adaptive_fast_charging")) {
                    BatterySettingUtils.setAdaptiveFastCharging(batteryAdvancedMenuFragment.context, bool.booleanValue());
                    batteryAdvancedMenuFragment.logEvent(batteryAdvancedMenuFragment.getString(R.string.eventID_MoreBatterySetting_FastCableCharging), bool.booleanValue());
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            case 1:
                BatteryAdvancedMenuFragment batteryAdvancedMenuFragment2 = this.fragment;
                if (RequestThrottle.allowRequest("buffer_adaptive_fast_charging")) {
                    BatterySettingUtils.setSuperFastCharging(batteryAdvancedMenuFragment2.context, bool.booleanValue());
                    batteryAdvancedMenuFragment2.logEvent(batteryAdvancedMenuFragment2.getString(R.string.eventID_MoreBatterySetting_SuperFastCharging), bool.booleanValue());
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            case 2:
                // This key serves both the wireless switch and the night mode screen, since both
                // map to type 2.
                if (RequestThrottle.allowRequest("buffer_wireless_fast_charging")) {
                    BatteryAdvancedMenuFragment batteryAdvancedMenuFragment3 = this.fragment;
                    BatterySettingUtils.setWirelessFastCharging(batteryAdvancedMenuFragment3.context, bool.booleanValue());
                    batteryAdvancedMenuFragment3.logEvent(batteryAdvancedMenuFragment3.getString(R.string.eventID_MoreBatterySetting_FastWirelessCharging), bool.booleanValue());
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            default:
                BatteryAdvancedMenuFragment batteryAdvancedMenuFragment4 = this.fragment;
                // Writes 1 for true and 0 for false, the values that ChargingObserver and onStart
                // compare against 1.
                ChargingInfoUtils.setChargingInfoAlways(batteryAdvancedMenuFragment4.context, bool.booleanValue() ? 1 : 0);
                batteryAdvancedMenuFragment4.logEvent(batteryAdvancedMenuFragment4.getString(R.string.eventID_MoreBatterySetting_ShowChargingInfo), bool.booleanValue());
                return Boolean.TRUE;
        }
    }
}
