/*
 * Lays out the estimated-usage panel: message and detail fill the phase and charging-info texts,
 * and the title comes from updateTitleView.
 */
package com.samsung.android.sm.battery.ui.info;

import android.content.Context;
import android.view.View;

import app.battery5.TaskState;

public class BatteryStatusWhenEstimatedUsageUpdater extends BatteryStatusUpdater {

    public BatteryStatusWhenEstimatedUsageUpdater(Context context) {
        mContext = context;
    }

    @Override
    public void updateViewByBatteryStatus(BatteryInfoProgressViewContainer container) {
        TaskState batteryInfo = container.getBatteryInfo();

        container.getChargingInfoTv().setText(batteryInfo.detail);
        container.getPhaseTv().setText(batteryInfo.message);
        updateTitleView(mContext, container);

        container.getPhaseTv().setVisibility(View.VISIBLE);
        container.getProgressBar().setVisibility(View.VISIBLE);
        container.getPercentTv().setVisibility(View.VISIBLE);
        container.getChargingInfoTv().setVisibility(View.VISIBLE);
        // This updater shows the estimate icon whatever the state; the full-charge updater shows
        // it only when done is positive.
        container.getEstimatedInfoIv().setVisibility(View.VISIBLE);
    }
}
