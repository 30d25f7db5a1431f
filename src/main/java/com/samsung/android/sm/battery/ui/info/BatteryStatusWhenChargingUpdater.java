/*
 * Lays out the charging panel: the phase text gets the TaskState message, the charging-info text
 * gets its detail, and updateTitleView sets the percent text, icon and colors. Every view is then
 * shown except the estimate icon.
 */
package com.samsung.android.sm.battery.ui.info;

import android.content.Context;
import android.view.View;

import app.battery5.TaskState;

public class BatteryStatusWhenChargingUpdater extends BatteryStatusUpdater {

    public BatteryStatusWhenChargingUpdater(Context context) {
        mContext = context;
    }

    @Override
    public void updateViewByBatteryStatus(BatteryInfoProgressViewContainer container) {
        TaskState batteryInfo = container.getBatteryInfo();

        container.getPhaseTv().setText(batteryInfo.message);
        container.getChargingInfoTv().setText(batteryInfo.detail);

        // Uses mContext from the constructor or from the latest updateGUI call.
        updateTitleView(mContext, container);

        container.getPhaseTv().setVisibility(View.VISIBLE);
        container.getProgressBar().setVisibility(View.VISIBLE);
        container.getPercentTv().setVisibility(View.VISIBLE);
        container.getChargingInfoTv().setVisibility(View.VISIBLE);
        container.getEstimatedInfoIv().setVisibility(View.GONE);
    }
}
