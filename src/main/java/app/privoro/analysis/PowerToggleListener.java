/*
 * Turns a switch change into a write of 1 for checked or 0 for unchecked into a Global setting. It
 * then shows a toast with the new state and asks the owning fragment to update its toggles. The
 * owner supplies the context, the localized strings and the state wording, from onOffText or
 * enabledOrDisabled.
 */
package app.privoro.analysis;

import android.provider.Settings;
import android.widget.CompoundButton;

import com.samsung.android.lool.R;

/**
 * The mode picks the Global setting written: modes 0 and 1 both write auto_power_saving_mode,
 * while mode 2 and every other value write privoro_master_enabled.
 */
public final class PowerToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;
    public final StatusFragment owner;

    public PowerToggleListener(StatusFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }



    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The mode is fixed when the listener is built, so one instance always writes the same
        // setting, whichever switch it is attached to.
        switch (this.mode) {
            case 0:
                // For the auto power saving modes, checked becomes 1 and unchecked 0. The toast is
                // short and uses the on/off wording.
                Settings.Global.putInt(owner.requireContext().getContentResolver(),
                        "auto_power_saving_mode", isChecked ? 1 : 0);
                android.widget.Toast.makeText(owner.getContext(),
                        owner.getString(R.string.sc_status_auto_power_saving_toast,
                                owner.onOffText(isChecked)),
                        android.widget.Toast.LENGTH_SHORT).show();
                // updateToggles runs last, after the setting is written, so the toggles are
                // updated once the new value is in place.
                owner.updateToggles();
                return;
            case 1:
                Settings.Global.putInt(owner.requireContext().getContentResolver(),
                        "auto_power_saving_mode", isChecked ? 1 : 0);
                android.widget.Toast.makeText(owner.getContext(),
                        owner.getString(R.string.sc_status_auto_power_saving_toast,
                                owner.onOffText(isChecked)),
                        android.widget.Toast.LENGTH_SHORT).show();
                owner.updateToggles();
                return;
            case 2:
                android.content.ContentResolver cr = owner.requireContext().getContentResolver();
                // The master setting is written the same way, with 1 for checked and 0 for
                // unchecked.
                Settings.Global.putInt(cr, "privoro_master_enabled", isChecked ? 1 : 0);
                // Unlike the power saving case, this toast is long and uses the enabled/disabled
                // wording.
                android.widget.Toast.makeText(owner.getContext(),
                        owner.getString(R.string.sc_status_master_gate_toast,
                                owner.enabledOrDisabled(isChecked)),
                        android.widget.Toast.LENGTH_LONG).show();
                // The toggles are updated again only after the master value has been stored.
                owner.updateToggles();
                return;
            default:
                android.content.ContentResolver cr2 = owner.requireContext().getContentResolver();
                Settings.Global.putInt(cr2, "privoro_master_enabled", isChecked ? 1 : 0);
                android.widget.Toast.makeText(owner.getContext(),
                        owner.getString(R.string.sc_status_master_gate_toast,
                                owner.enabledOrDisabled(isChecked)),
                        android.widget.Toast.LENGTH_LONG).show();
                owner.updateToggles();
                return;
        }
    }
}
