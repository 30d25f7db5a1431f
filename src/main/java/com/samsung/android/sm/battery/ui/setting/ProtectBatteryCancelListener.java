package com.samsung.android.sm.battery.ui.setting;

import android.content.DialogInterface;

/** The protect battery dialog's cancel button: closes the dialog and its window, nothing changes. */
public class ProtectBatteryCancelListener implements DialogInterface.OnClickListener {
    private final ProtectBatterySettingDialog activity;

    public ProtectBatteryCancelListener(ProtectBatterySettingDialog activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
