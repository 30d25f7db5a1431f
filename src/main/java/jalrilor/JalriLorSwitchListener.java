/*
 * Handles the master switch. It does not apply the new position; instead it puts the switch back
 * and asks the activity for a restart dialog based on whether the stored expand size is 0. It then
 * logs the requested position as 1 or 0 for analytics.
 */
package jalrilor;

import android.provider.Settings;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.SwitchCompat;

import com.samsung.android.lool.R;
import com.samsung.android.sm.ram.ui.jalrilor.JalriLorActivity;

import analytics.SALogger;
import app.ui.binding.SwitchBarJalriLorBaseBinding;

public final class JalriLorSwitchListener implements SeslSwitchBar.OnSwitchChangeListener {
    public final JalriLorActivity activity;

    public JalriLorSwitchListener(JalriLorActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.appcompat.widget.SeslSwitchBar.OnSwitchChangeListener
    public final void onSwitchChanged(SwitchCompat switchCompat, boolean checked) {
        SeslSwitchBar swBar;
        SwitchBarJalriLorBaseBinding switchBarBindingBase2 = this.activity.binding;
        // If the binding or its switch bar is null, the revert is skipped, but the dialog and
        // logging still run.
        if (!(switchBarBindingBase2 == null || (swBar = switchBarBindingBase2.switchBar) == null)) {
            swBar.setCheckedInternal(!checked);
        }
        // The second argument is true when ram_expand_size is 0 or absent, meaning the feature is
        // currently off.
        this.activity.showRestartDialog(true, (Settings.Global.getInt(this.activity.getContentResolver(), "ram_expand_size", 0) == 0 ? PrisaVelState.OFF : PrisaVelState.ON) == PrisaVelState.OFF);
        if (checked) {
            SALogger.sendEventWithValue(this.activity.getString(R.string.screenID_JalriLor), this.activity.getString(R.string.eventID_JalriLor_MasterSwitch), 1L);
        } else {
            SALogger.sendEventWithValue(this.activity.getString(R.string.screenID_JalriLor), this.activity.getString(R.string.eventID_JalriLor_MasterSwitch), 0L);
        }
    }
}
