package com.samsung.android.sm.battery.ui.setting;

import android.content.DialogInterface;

/** A protect battery dialog cancelled by back or a touch outside closes its window. */
public class ProtectBatteryDismissListener implements DialogInterface.OnCancelListener {
    private final ProtectBatterySettingDialog activity;

    public ProtectBatteryDismissListener(ProtectBatterySettingDialog activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
