/*
 * A dialog button handler shared by two screens, with the action chosen at construction. Action 0
 * treats the activity as a DeviceProtectionSettingsActivity. When the flag is false it turns
 * permission usage on through updatePermissionUsage(true, false). When the flag is true it stores
 * the install auto-scan agreement in the fragment's preferences, provided a fragment exists. Any
 * other action treats the activity as a RoutinePowerSavingConfigActivity and saves its settings
 * with the flag.
 */
package com.samsung.android.sm.security.ui;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.samsung.android.sm.routine.v3.actions.ui.RoutinePowerSavingConfigActivity;

public final class ProtectionConfirmClickListener implements DialogInterface.OnClickListener {
    public final boolean flag;
    public final AppCompatActivity activity;
    public final int action;

    public ProtectionConfirmClickListener(AppCompatActivity activity, boolean flag, int mode) {
        this.action = mode;
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(this.action) {
            case 0:
                DeviceProtectionSettingsActivity activity = (DeviceProtectionSettingsActivity) this.activity;
                boolean flag = this.flag;
                if (!flag) {
                    int defaultSwitch = DeviceProtectionSettingsActivity.DEFAULT_VALUE;
                    activity.updatePermissionUsage(true, false);
                } else {
                    DeviceProtectionFragment fragment = activity.deviceProtectionFragment;
                    if (fragment != null) {
                        // Stored as the string "true", the same form that AutoScanSettingObserver
                        // reads back with Boolean.parseBoolean.
                        fragment.prefs.putValue("permission_function_install_auto_scan_agreed", String.valueOf(true));
                    }
                }
                break;
            default:
                // The cast needs the activity to be a RoutinePowerSavingConfigActivity for any
                // action other than 0.
                RoutinePowerSavingConfigActivity routineActivity = (RoutinePowerSavingConfigActivity) this.activity;
                RoutinePowerSavingConfigActivity.saveSettings(routineActivity, this.flag);
                break;
        }
    }
}
