/*
 * Applies a new switch value on behalf of BatteryMainFragment: each instance holds the fragment
 * and a kind, and apply writes the setting, logs an analytics event with 1 or 0, and returns
 * whether the change went through. The fragment's c() accepts a flip only when this returns true.
 */
package app.nudge;

import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import app.battery.BatterySettingUtils;
import app.logging2.SALogger;
import battery.buffer.RequestThrottle;

import com.samsung.android.lool.R;

import java.util.function.Function;

public final class SwitchChangeHandler implements Function {
    public final int kind;
    public final BatteryMainFragment owner;

    public SwitchChangeHandler(BatteryMainFragment fragment, int i) {
        this.kind = i;
        this.owner = fragment;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        boolean changed;
        int i = this.kind;
        Boolean bool = (Boolean) obj;
        BatteryMainFragment batteryMainFragment = this.owner;
        // 0: battery percentage switch, 1: auto dim screen switch, otherwise: wireless power share switch
        switch (i) {
            case 0:
                BatterySettingUtils.setBatteryPercentShown(batteryMainFragment.context, bool);
                SALogger.insertEventLogWithValue(batteryMainFragment.screenId, batteryMainFragment.context.getString(R.string.eventID_MoreBatterySetting_ShowBatteryPercentage), bool.booleanValue() ? 1L : 0L);
                // The percentage and auto dim branches return true in every case, so c() accepts
                // those flips.
                return Boolean.TRUE;
            case 1:
                // Writing the global value makes the fragment's kind-1 observer fire, which sets
                // the switch again from the stored value.
                Settings.Global.putInt(batteryMainFragment.context.getContentResolver(), "auto_dim_screen", bool.booleanValue() ? 1 : 0);
                SALogger.insertEventLogWithValue(batteryMainFragment.screenId, batteryMainFragment.context.getString(R.string.eventID_BatteryItem_AutoDimScreen), bool.booleanValue() ? 1L : 0L);
                return Boolean.TRUE;
            default:
                changed = false;
                // When the throttle denies the 'buffer_power_share' request, nothing is written or
                // logged and false is returned, so c() rejects the flip.
                if (!RequestThrottle.allowRequest("buffer_power_share")) {
                    return Boolean.valueOf(changed);
                }
                // Only turning the switch on is checked against the block message; turning it off
                // always reaches setPririDexEnabled. When blocked, the message is toasted,
                // O(false) is called on the switch, and false is returned.
                if (bool.booleanValue() && batteryMainFragment.preconManager.getBlockMessage() != null) {
                    Log.d(BatteryMainFragment.TAG, "Block Message : " + batteryMainFragment.preconManager.getBlockMessage());
                    Toast.makeText(batteryMainFragment.context, batteryMainFragment.preconManager.getBlockMessage(), Toast.LENGTH_SHORT).show();
                    batteryMainFragment.mWirelessPririDexPref.O(false);
                } else {
                    // Uses the helpers built in onStart, so this branch relies on onStart having
                    // run and succeeded.
                    batteryMainFragment.txConnManager.setPririDexEnabled(bool.booleanValue());
                    SALogger.insertEventLogWithValue(batteryMainFragment.screenId, batteryMainFragment.context.getString(R.string.eventID_PririDex_Switch), bool.booleanValue() ? 1L : 0L);
                    changed = true;
                }
                return Boolean.valueOf(changed);
        }
    }
}
