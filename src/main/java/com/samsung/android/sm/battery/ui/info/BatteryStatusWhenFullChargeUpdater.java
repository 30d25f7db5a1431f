/*
 * Lays out the full-charge panel: message and detail fill the phase and charging-info texts, the
 * title comes from updateTitleView, and the estimate icon depends on done.
 */
package com.samsung.android.sm.battery.ui.info;

import android.content.Context;
import android.view.View;

import app.battery5.TaskState;

public class BatteryStatusWhenFullChargeUpdater extends BatteryStatusUpdater {

    public BatteryStatusWhenFullChargeUpdater(Context context) {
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

        // done decides the estimate icon: done 3 shows it, while done 0 or a negative value hides
        // it.
        if (batteryInfo.done > 0) {
            container.getEstimatedInfoIv().setVisibility(View.VISIBLE);
        } else {
            container.getEstimatedInfoIv().setVisibility(View.GONE);
        }
    }
}
