/*
 * Lays out the estimated-charge panel: the TaskState message goes into the phase text, the detail
 * into the charging-info text, and the title comes from updateTitleView.
 */
package com.samsung.android.sm.battery.ui.info;

import android.content.Context;
import android.view.View;

import app.battery5.TaskState;

public class BatteryStatusWhenEstimatedChargeUpdater extends BatteryStatusUpdater {

    public BatteryStatusWhenEstimatedChargeUpdater(Context context) {
        mContext = context;
    }

    @Override
    public void updateViewByBatteryStatus(BatteryInfoProgressViewContainer container) {
        TaskState batteryInfo = container.getBatteryInfo();
        container.getChargingInfoTv().setText(batteryInfo.detail);
        container.getPhaseTv().setText(batteryInfo.message);

        updateTitleView(mContext, container);

        // The visibilities match the charging updater. The estimate icon stays hidden, unlike in
        // the estimated-usage updater.
        container.getPhaseTv().setVisibility(View.VISIBLE);
        container.getProgressBar().setVisibility(View.VISIBLE);
        container.getPercentTv().setVisibility(View.VISIBLE);
        container.getChargingInfoTv().setVisibility(View.VISIBLE);
        container.getEstimatedInfoIv().setVisibility(View.GONE);
    }
}
