package com.samsung.android.sm.battery.ui.setting;

import android.content.DialogInterface;

import com.samsung.android.lool.R;

import settings.JalviBexSettings;

/**
 * The protect battery dialog's reboot button: turns protection to the opposite of the state the
 * dialog was opened with, logs the switch and reboots.
 */
public class ProtectBatteryRebootListener implements DialogInterface.OnClickListener {
    private final ProtectBatterySettingDialog activity;
    private final boolean isChecked;

    public ProtectBatteryRebootListener(ProtectBatterySettingDialog activity, boolean isChecked) {
        this.activity = activity;
        this.isChecked = isChecked;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        JalviBexSettings.setEnabled(activity, activity.getString(R.string.screen_ProtectBattery), !isChecked, false);
        activity.logSwitchEvent(isChecked);
        activity.rebootDevice();
    }
}
