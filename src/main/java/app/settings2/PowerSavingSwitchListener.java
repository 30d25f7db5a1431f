/*
 * Writes the switch's checked state as 1 or 0 to a global setting picked by mode. It then shows a
 * toast built from the matching FirstTabFragment message helper and has the fragment refresh its
 * status. Auto power saving gets a short toast and the master setting gets a long one. Because the
 * setting is written before the refresh, the status the fragment shows reflects the new value.
 */
package app.settings2;

import android.provider.Settings;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.samsung.android.lool.R;

/**
 * Switch listener whose mode picks the global setting it writes: modes 0 and 1 both drive
 * "auto_power_saving_mode", while 2 and every other value drive "privoro_master_enabled".
 */
public final class PowerSavingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final FirstTabFragment fragment;

    public PowerSavingSwitchListener(FirstTabFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0:
                // requireContext throws if the fragment is detached, and this write comes first,
                // so in that case no toast or refresh follows.
                Settings.Global.putInt(fragment.requireContext().getContentResolver(), "auto_power_saving_mode", isChecked ? 1 : 0);
                // autoPowerSavingMessage turns the checked state into the argument for the toast's
                // format string.
                Toast.makeText(fragment.getContext(), fragment.getString(R.string.sc_status_auto_power_saving_toast,
                        fragment.autoPowerSavingMessage(isChecked)), Toast.LENGTH_SHORT).show();
                // Refreshing after the write lets the fragment read back the value just stored.
                fragment.refreshStatus();
                break;
            case 1:
                Settings.Global.putInt(fragment.requireContext().getContentResolver(), "auto_power_saving_mode", isChecked ? 1 : 0);
                Toast.makeText(fragment.getContext(), fragment.getString(R.string.sc_status_auto_power_saving_toast,
                        fragment.autoPowerSavingMessage(isChecked)), Toast.LENGTH_SHORT).show();
                fragment.refreshStatus();
                break;
            case 2:
                // The master setting uses the same 1 or 0 encoding. Its toast text comes from
                // masterGateMessage and the checked state.
                Settings.Global.putInt(fragment.requireContext().getContentResolver(), "privoro_master_enabled", isChecked ? 1 : 0);
                Toast.makeText(fragment.getContext(), fragment.getString(R.string.sc_status_master_gate_toast,
                        fragment.masterGateMessage(isChecked)), Toast.LENGTH_LONG).show();
                fragment.refreshStatus();
                break;
            default:
                Settings.Global.putInt(fragment.requireContext().getContentResolver(), "privoro_master_enabled", isChecked ? 1 : 0);
                Toast.makeText(fragment.getContext(), fragment.getString(R.string.sc_status_master_gate_toast,
                        fragment.masterGateMessage(isChecked)), Toast.LENGTH_LONG).show();
                fragment.refreshStatus();
                break;
        }
    }
}
