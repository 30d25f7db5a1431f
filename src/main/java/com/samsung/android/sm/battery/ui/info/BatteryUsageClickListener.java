package com.samsung.android.sm.battery.ui.info;

import android.view.View;

/** The battery usage button's listener: hands the click to the info view. */
public final class BatteryUsageClickListener implements View.OnClickListener {
    public final BatteryInfoView view;

    public BatteryUsageClickListener(BatteryInfoView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        this.view.onClick(v);
    }
}
