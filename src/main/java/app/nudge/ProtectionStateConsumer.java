/*
 * Result callback that copies values into BatterySavingPreferenceFragment's preferences, with type
 * choosing the kind of value. Type 0 takes a Boolean and passes it to powerModeScreen's O. Type 1
 * takes a Pair of enabled flag and message. Any other type takes an Integer, where any value above
 * zero counts as on. A value of the wrong type throws ClassCastException at its cast.
 */
package app.nudge;

import androidx.core.util.Pair;
import androidx.preference.TwoStatePreference;

import com.samsung.android.sm.common.view.DisableAppearanceSwitchPreferenceScreen;

import v3.ResultCallback;
import app.compat.DcFeatureConfig;

public final class ProtectionStateConsumer implements ResultCallback {
    public final int type;
    public final BatterySavingPreferenceFragment fragment;

    public ProtectionStateConsumer(BatterySavingPreferenceFragment batterySavingPreferenceFragment, int i10) {
        this.type = i10;
        this.fragment = batterySavingPreferenceFragment;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                Boolean bool = (Boolean) obj;
                this.fragment.powerModeScreen.O(bool.booleanValue());
                return;
            case 1:
                BatterySavingPreferenceFragment batterySavingPreferenceFragment = this.fragment;
                // pair.first must be a Boolean and pair.second a String; enabledState is set
                // before o is called, and the message only after that call.
                Pair pair = (Pair) obj;
                DisableAppearanceSwitchPreferenceScreen disableAppearanceSwitchPreferenceScreen = batterySavingPreferenceFragment.powerModeScreen;
                disableAppearanceSwitchPreferenceScreen.enabledState = (Boolean) pair.first;
                disableAppearanceSwitchPreferenceScreen.o();
                batterySavingPreferenceFragment.powerModeScreen.disabledMessage = (String) pair.second;
                return;
            default:
                BatterySavingPreferenceFragment batterySavingPreferenceFragment2 = this.fragment;
                Integer num = (Integer) obj;
                // For example, 2 and 1 both give true, while 0 or any negative value gives false.
                boolean z = num.intValue() > 0;
                // With the support.battery.protection property, the value goes to
                // protectBatteryScreen and its summary is rebuilt. Without it, the value goes to
                // protectBatterySwitch, and a null target is skipped.
                if (DcFeatureConfig.isPropertyEnabled("support.battery.protection")) {
                    TwoStatePreference twoStatePreference = batterySavingPreferenceFragment2.protectBatteryScreen;
                    if (twoStatePreference != null) {
                        twoStatePreference.O(z);
                        batterySavingPreferenceFragment2.updateProtectionSummary(batterySavingPreferenceFragment2.requireContext());
                        return;
                    }
                    return;
                }
                TwoStatePreference twoStatePreference2 = batterySavingPreferenceFragment2.protectBatterySwitch;
                if (twoStatePreference2 != null) {
                    twoStatePreference2.O(z);
                    return;
                }
                return;
        }
    }
}
