/*
 * Shows the no-battery layout: the time text and progress bar stay visible, the percent and
 * charging-info texts are hidden, and the time text shows the description string from the holder's
 * battery info.
 */
package com.samsung.android.sm.battery.ui.info;

import android.content.Context;
import android.view.View;

import g5.BatteryInfo;

public class BatteryStatusNoBatteryMode extends BatteryStatusUpdater {

    public BatteryStatusNoBatteryMode(Context context) {
        mContext = context;
    }

    @Override
    public void updateViewByBatteryStatus(BatteryInfoProgressViewContainer holder) {
        BatteryInfo batteryState = holder.getBatteryInfo();
        holder.getTimeTv().setVisibility(View.VISIBLE);
        holder.getProgressBar().setVisibility(View.VISIBLE);
        holder.getPercentTv().setVisibility(View.GONE);
        holder.getChargingInfoTv().setVisibility(View.GONE);

        holder.getTimeTv().setText(batteryState.getDescription());
    }
}
