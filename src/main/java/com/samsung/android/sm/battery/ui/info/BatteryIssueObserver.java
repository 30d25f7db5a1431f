package com.samsung.android.sm.battery.ui.info;

import android.arch.lifecycle.Observer;

import com.samsung.android.sm.battery.data.entity.BatteryIssueEntity;

import java.util.List;

/** Sets the anomaly flag from the detected issues (any issue means anomaly) and redraws. */
public final class BatteryIssueObserver implements Observer<List<BatteryIssueEntity>> {
    public final BatteryInfoFragment fragment;

    public BatteryIssueObserver(BatteryInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<BatteryIssueEntity> issues) {
        this.fragment.mBatteryInfoView.setAnomalyStatusFlag(issues != null && !issues.isEmpty());
        this.fragment.mBatteryInfoView.updateBatteryInfoView();
    }
}
