/*
 * Forwards one callback value into PowerModeDetailSettingsFragment, with kind chosen at
 * construction: 0 unboxes a Boolean for onPowerModeChanged, 1 passes a Pair to
 * onEnableStateChanged, and any other kind passes a List to applyPreferenceStates. Every branch
 * returns the same s_2.a value.
 */
package app.powermode5;

import androidx.core.util.Pair;

import java.util.List;

import kl.s_2;

import xl.k_2;

public final class StateConsumer implements k_2 {
    public final int kind;
    public final PowerModeDetailSettingsFragment target;

    public StateConsumer(PowerModeDetailSettingsFragment fragment, int i) {
        this.kind = i;
        this.target = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // A null Boolean fails here at booleanValue with a NullPointerException.
                PowerModeDetailSettingsFragment.onPowerModeChanged(this.target, ((Boolean) obj).booleanValue());
                break;
            case 1:
                PowerModeDetailSettingsFragment.onEnableStateChanged(this.target, (Pair) obj);
                break;
            default:
                PowerModeDetailSettingsFragment.applyPreferenceStates(this.target, (List) obj);
                break;
        }
        return s_2.a;
    }
}
