package app.powermode5;

import androidx.core.util.Pair;

import java.util.List;

import kotlin.Unit;

/**
 * One adapter serves the detail screen's three observers. Kind picks the fragment handler that
 * gets the value: 0 whether power saving may be changed, 1 power saving on or off, 2 the
 * sub-option states.
 */
public final class PowerModeDetailCallback implements xl.k_2 {
    public final int kind;
    public final PowerModeDetailSettingsFragment owner;

    public PowerModeDetailCallback(PowerModeDetailSettingsFragment fragment, int kind) {
        this.kind = kind;
        this.owner = fragment;
    }

    @Override
    public Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                PowerModeDetailSettingsFragment.onEnableStateChanged(this.owner, (Pair) value);
                return Unit.INSTANCE;
            case 1:
                PowerModeDetailSettingsFragment.onPowerModeChanged(this.owner, ((Boolean) value).booleanValue());
                return Unit.INSTANCE;
            default:
                PowerModeDetailSettingsFragment.applyPreferenceStates(this.owner, (List) value);
                return Unit.INSTANCE;
        }
    }
}
