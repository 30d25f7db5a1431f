/*
 * Handles taps on the device protection master switch bar. It puts the bar back to its earlier
 * state, then applies the requested state through the activity if the EULA is agreed, or shows the
 * auto-scan dialog if not, and logs the request.
 */
package com.samsung.android.sm.security.ui;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.SwitchCompat;

import analytics.SALogger;
import com.samsung.android.lool.R;

public final class DeviceProtectionSwitchListener implements SeslSwitchBar.OnSwitchChangeListener {
    public final DeviceProtectionSettingsActivity activity;

    public DeviceProtectionSwitchListener(DeviceProtectionSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSwitchChanged(SwitchCompat switchCompat, boolean isChecked) {
        DeviceProtectionSettingsActivity activity = this.activity;
        // Reverting at once means the tap alone does not change the bar; the state comes from what
        // the branch below does.
        activity.binding.switchBar.setCheckedInternal(!isChecked);
        if (activity.eulaManager.isAgreed()) {
            activity.updatePermissionUsage(isChecked, true);
        } else {
            activity.showAutoScanDialog(false);
        }

        // Logs "1" for a requested on and "0" for off, whichever branch ran.
        SALogger.sendEventWithDetailOnly(activity.screenId, activity.getString(R.string.eventID_Device_Protection_Master), isChecked ? "1" : "0");
    }
}
