/*
 * Lays out the panel when there is no battery: the phase text shows the TaskState message next to
 * a visible progress bar, while the percent, charging-info and estimate views are hidden.
 */
package com.samsung.android.sm.battery.ui.info;

import android.content.Context;
import android.view.View;

import app.battery5.TaskState;

public class BatteryStatusNoBatteryModeUpdater extends BatteryStatusUpdater {

    public BatteryStatusNoBatteryModeUpdater(Context context) {
        mContext = context;
    }

    @Override
    public void updateViewByBatteryStatus(BatteryInfoProgressViewContainer container) {
        TaskState batteryInfo = container.getBatteryInfo();

        // updateTitleView is never called here, so the title icon keeps whatever visibility an
        // earlier updater gave it.
        container.getPhaseTv().setText(batteryInfo.message);
        container.getPhaseTv().setVisibility(View.VISIBLE);
        container.getProgressBar().setVisibility(View.VISIBLE);
        container.getPercentTv().setVisibility(View.GONE);
        container.getChargingInfoTv().setVisibility(View.GONE);
        container.getEstimatedInfoIv().setVisibility(View.GONE);
    }
}
