/*
 * Hides every status view for an unknown status: phase, bar, percent, charging-info and estimate
 * icon.
 */
package com.samsung.android.sm.battery.ui.info;

import android.content.Context;
import android.view.View;

public class BatteryStatusWhenUnknownUpdater extends BatteryStatusUpdater {

    public BatteryStatusWhenUnknownUpdater(Context context) {
        mContext = context;
    }

    @Override
    public void updateViewByBatteryStatus(BatteryInfoProgressViewContainer container) {
        // The TaskState is not read, and the title icon keeps whatever visibility it had before.
        container.getPhaseTv().setVisibility(View.GONE);
        container.getProgressBar().setVisibility(View.GONE);
        container.getPercentTv().setVisibility(View.GONE);
        container.getChargingInfoTv().setVisibility(View.GONE);
        container.getEstimatedInfoIv().setVisibility(View.GONE);
    }
}
