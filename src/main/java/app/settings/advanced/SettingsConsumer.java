/*
 * Result callback that feeds adaptive power saving state into AdvancedSettingsFragment. Type 0
 * takes a Pair of enabled flag and String and passes both to updateAdaptivePowerSavingState. Any
 * other type takes a Boolean and passes it to the preference's O. Both types do nothing while
 * adaptivePowerSavingPref is null.
 */
package app.settings.advanced;

import androidx.core.util.Pair;
import androidx.preference.TwoStatePreference;

import v3.ResultCallback;

public final class SettingsConsumer implements ResultCallback {
    public final int type;
    public final AdvancedSettingsFragment fragment;

    public SettingsConsumer(AdvancedSettingsFragment advancedSettingsFragment, int i10) {
        this.type = i10;
        this.fragment = advancedSettingsFragment;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                AdvancedSettingsFragment advancedSettingsFragment = this.fragment;
                Pair pair = (Pair) obj;
                if (advancedSettingsFragment.adaptivePowerSavingPref != null) {
                    // pair.first is unboxed here, so a null first would throw
                    // NullPointerException.
                    boolean enabled = ((Boolean) pair.first).booleanValue();
                    // The String goes first and the flag second, the reverse of their order in the
                    // Pair.
                    advancedSettingsFragment.updateAdaptivePowerSavingState((String) pair.second, enabled);
                    return;
                }
                return;
            default:
                AdvancedSettingsFragment advancedSettingsFragment2 = this.fragment;
                Boolean bool = (Boolean) obj;
                TwoStatePreference twoStatePreference = advancedSettingsFragment2.adaptivePowerSavingPref;
                if (twoStatePreference != null) {
                    twoStatePreference.O(bool.booleanValue());
                    return;
                }
                return;
        }
    }
}
