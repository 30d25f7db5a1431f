/*
 * Applies a user toggle for BatterySavingPreferenceFragment and returns whether the change is
 * taken. Type 0 is power saving: gated by the buffer_power_mode throttle, it sets powerModeScreen,
 * passes the value to the view model and logs it. The other types handle battery protection: when
 * JalviBexHelper needs a dialog they open it and log, instead of applying. Otherwise they apply
 * the charging flag, type 1 at once and the default type only when the battery_protection throttle
 * allows.
 */
package app.nudge;

import com.samsung.android.lool.R;

import java.util.function.Function;

import app.battery.JalviBexHelper;
import app.logging2.SALogger;
import battery.buffer.RequestThrottle;

public final class ProtectionToggleHandler implements Function<Boolean, Boolean> {
    public final int type;
    public final BatterySavingPreferenceFragment fragment;

    public ProtectionToggleHandler(BatterySavingPreferenceFragment batterySavingPreferenceFragment, int i10) {
        this.type = i10;
        this.fragment = batterySavingPreferenceFragment;
    }

    @Override
    public final Boolean apply(Boolean bool) {
        switch (this.type) {
            case 0:
                if (RequestThrottle.allowRequest("buffer_power_mode")) {
                    BatterySavingPreferenceFragment batterySavingPreferenceFragment = this.fragment;
                    batterySavingPreferenceFragment.powerModeScreen.O(bool.booleanValue());
                    batterySavingPreferenceFragment.viewModel.setPowerSavingEnabled(bool);
                    // Logs 1 for on and 0 for off under the fragment's screenId.
                    SALogger.insertEventLogWithValue(batterySavingPreferenceFragment.screenId, batterySavingPreferenceFragment.requireContext().getString(R.string.eventID_BatteryItem_PowerSavingModeSwitch), bool.booleanValue() ? 1L : 0L);
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            case 1:
                // Type 1 returns true on both paths and has no throttle, so this handler never
                // declines it.
                if (JalviBexHelper.instance.isDialogRequired()) {
                    this.fragment.showProtectBatteryDialog(0);
                    SALogger.insertEventLogWithValue(this.fragment.screenId, this.fragment.requireContext().getString(R.string.eventID_MoreBatterySetting_ProtectBattery), bool.booleanValue() ? 1L : 0L);
                } else {
                    BatterySavingPreferenceFragment batterySavingPreferenceFragment2 = this.fragment;
                    JalviBexHelper.applyChargingFlag(batterySavingPreferenceFragment2.requireContext(), batterySavingPreferenceFragment2.screenId, bool.booleanValue(), true);
                }
                return Boolean.TRUE;
            default:
                // The dialog path returns true before the throttle is checked, so the dialog can
                // open even when the throttle would refuse.
                if (JalviBexHelper.instance.isDialogRequired()) {
                    this.fragment.showProtectBatteryDialog(0);
                    SALogger.insertEventLogWithValue(this.fragment.screenId, this.fragment.requireContext().getString(R.string.eventID_MoreBatterySetting_ProtectBattery), bool.booleanValue() ? 1L : 0L);
                    return Boolean.TRUE;
                }
                if (RequestThrottle.allowRequest("battery_protection")) {
                    BatterySavingPreferenceFragment batterySavingPreferenceFragment3 = this.fragment;
                    JalviBexHelper.applyChargingFlag(batterySavingPreferenceFragment3.requireContext(), batterySavingPreferenceFragment3.screenId, bool.booleanValue(), true);
                    return Boolean.TRUE;
                }
                // A throttle refusal applies nothing and returns false.
                return Boolean.FALSE;
        }
    }
}
