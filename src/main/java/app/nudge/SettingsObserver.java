/*
 * Relays a settings change back to BatteryMainFragment, with the kind fixed at construction
 * choosing which switch is refreshed; the fragment creates one instance per watched setting in
 * onStart and drops it in onStop.
 */
package app.nudge;

import android.database.ContentObserver;
import android.os.Handler;

import androidx.preference.TwoStatePreference;

import app.battery.BatterySettingUtils;

public final class SettingsObserver extends ContentObserver {
    public final int kind;
    public final BatteryMainFragment owner;

    public SettingsObserver(BatteryMainFragment fragment, Handler handler, int i) {
        super(handler);
        this.kind = i;
        this.owner = fragment;
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean z) {
        int i = this.kind;
        BatteryMainFragment batteryMainFragment = this.owner;
        // 0: battery percentage setting, otherwise: auto dim screen setting
        switch (i) {
            case 0:
                super.onChange(z);
                batteryMainFragment.updateBatteryPercentageState();
                return;
            default:
                super.onChange(z);
                // The auto dim switch is read from the fragment at each change, skipped when null,
                // and otherwise set from the current setting.
                TwoStatePreference twoStatePreference = batteryMainFragment.mAutoDimPref;
                if (twoStatePreference != null) {
                    twoStatePreference.O(BatterySettingUtils.isAutoDimScreenEnabled(batteryMainFragment.context));
                    return;
                }
                return;
        }
    }
}
