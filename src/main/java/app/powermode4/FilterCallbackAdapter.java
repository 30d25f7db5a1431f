/*
 * Single-argument callback that routes its value to one of four static handlers on
 * PowerModeSettingsFragment2. The handler is chosen by the kind fixed at construction, and the
 * callback returns Unit every time. The value must match the kind: Boolean for 0, Pair for 1, Long
 * for 2 and List for any other kind, or the cast fails.
 */
package app.powermode4;

import androidx.core.util.Pair;

import java.util.List;

import kotlin.Unit;

public final class FilterCallbackAdapter implements xl.k_2 {
    public final int kind;
    public final PowerModeSettingsFragment2 owner;

    public FilterCallbackAdapter(PowerModeSettingsFragment2 powerModeSettingsFragment2, int i) {
        this.kind = i;
        this.owner = powerModeSettingsFragment2;
    }

    @Override // xl.Function1
    public final Object invoke(Object value) {
        // Kinds above 2, and negative ones, fall through to the list handler; a null Boolean or
        // Long throws on unboxing.
        switch (this.kind) {
            case 0:
                PowerModeSettingsFragment2.onPowerModeChanged(this.owner, ((Boolean) value).booleanValue());
                return Unit.INSTANCE;
            case 1:
                PowerModeSettingsFragment2.onEnableStateChanged(this.owner, (Pair) value);
                return Unit.INSTANCE;
            case 2:
                PowerModeSettingsFragment2.onRemainingTimeChanged(this.owner, ((Long) value).longValue());
                return Unit.INSTANCE;
            default:
                PowerModeSettingsFragment2.updatePreferences(this.owner, (List) value);
                return Unit.INSTANCE;
        }
    }
}
