/*
 * Lays out the disabled panel: only the charging-info text gets new content, the TaskState detail.
 * The phase text is hidden, while the bar, percent and info views stay visible.
 */
package com.samsung.android.sm.battery.ui.info;

import android.content.Context;
import android.view.View;

import app.battery5.TaskState;

public class BatteryStatusWhenDisableUpdater extends BatteryStatusUpdater {

    public BatteryStatusWhenDisableUpdater(Context context) {
        mContext = context;
    }

    @Override
    public void updateViewByBatteryStatus(BatteryInfoProgressViewContainer container) {
        TaskState batteryInfo = container.getBatteryInfo();
        // The phase text is not set because it is hidden below. The title is still refreshed
        // through updateTitleView.
        container.getChargingInfoTv().setText(batteryInfo.detail);

        updateTitleView(mContext, container);

        container.getPhaseTv().setVisibility(View.GONE);
        container.getProgressBar().setVisibility(View.VISIBLE);
        container.getPercentTv().setVisibility(View.VISIBLE);
        container.getChargingInfoTv().setVisibility(View.VISIBLE);
        container.getEstimatedInfoIv().setVisibility(View.GONE);
    }
}
