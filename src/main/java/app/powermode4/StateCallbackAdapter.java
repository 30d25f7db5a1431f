/*
 * Same routing scheme on the PowerModeSettingsFragmentKt helpers. The kind, fixed at construction,
 * selects which helper receives the owner fragment and the value, and Unit is returned every time.
 * The expected value types per kind are Boolean for 0, Pair for 1, Long for 2 and List otherwise;
 * a mismatch throws ClassCastException.
 */
package app.powermode4;

import androidx.core.util.Pair;

import java.util.List;

import kotlin.Unit;

public final class StateCallbackAdapter implements xl.k_2 {
    public final int kind;
    public final PowerModeSettingsFragment owner;

    public StateCallbackAdapter(PowerModeSettingsFragment powerModeSettingsFragment, int i) {
        this.kind = i;
        this.owner = powerModeSettingsFragment;
    }

    @Override // xl.Function1
    public final Object invoke(Object value) {
        // Boxed values are unboxed here, so a null for kind 0 or 2 throws NullPointerException.
        switch (this.kind) {
            case 0:
                PowerModeSettingsFragmentKt.onPowerModeChanged(this.owner, ((Boolean) value).booleanValue());
                return Unit.INSTANCE;
            case 1:
                PowerModeSettingsFragmentKt.applyEnableState(this.owner, (Pair) value);
                return Unit.INSTANCE;
            case 2:
                PowerModeSettingsFragmentKt.applyRut(this.owner, ((Long) value).longValue());
                return Unit.INSTANCE;
            default:
                PowerModeSettingsFragmentKt.applySwitchStates(this.owner, (List) value);
                return Unit.INSTANCE;
        }
    }
}
