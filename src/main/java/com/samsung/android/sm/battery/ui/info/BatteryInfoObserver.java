package com.samsung.android.sm.battery.ui.info;

import android.arch.lifecycle.Observer;

import com.samsung.android.sm.battery.data.entity.BatteryInfoEntity;

/** Redraws the fragment's info view with each new battery reading. */
public final class BatteryInfoObserver implements Observer<BatteryInfoEntity> {
    public final BatteryInfoFragment fragment;

    public BatteryInfoObserver(BatteryInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(BatteryInfoEntity batteryInfo) {
        this.fragment.mBatteryInfoView.updateBatteryInfoView(batteryInfo);
    }
}
