/*
 * Lays out the learning-pattern panel: the phase text gets the message, the charging-info text
 * appears only when skipped is nonzero, and the title is refreshed last.
 */
package com.samsung.android.sm.battery.ui.info;

import android.content.Context;
import android.view.View;

import app.battery5.TaskState;

public class BatteryStatusWhenLearningPatternUpdater extends BatteryStatusUpdater {

    public BatteryStatusWhenLearningPatternUpdater(Context context) {
        mContext = context;
    }

    @Override
    public void updateViewByBatteryStatus(BatteryInfoProgressViewContainer container) {
        TaskState batteryInfo = container.getBatteryInfo();
        container.getPhaseTv().setText(batteryInfo.message);

        container.getPhaseTv().setVisibility(View.VISIBLE);
        container.getProgressBar().setVisibility(View.VISIBLE);
        container.getPercentTv().setVisibility(View.VISIBLE);
        container.getEstimatedInfoIv().setVisibility(View.GONE);

        // Any nonzero skipped, negative ones included, fills and shows the detail. Zero hides the
        // info view without clearing its old text.
        if (batteryInfo.skipped != 0) {
            container.getChargingInfoTv().setText(batteryInfo.detail);
            container.getChargingInfoTv().setVisibility(View.VISIBLE);
        } else {
            container.getChargingInfoTv().setVisibility(View.GONE);
        }

        // updateTitleView changes only the title icon and the percent text and color, not the
        // visibilities set above, so calling it last gives the same result as calling it first.
        updateTitleView(mContext, container);
    }
}
