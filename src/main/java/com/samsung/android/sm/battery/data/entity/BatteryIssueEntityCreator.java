package com.samsung.android.sm.battery.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a BatteryIssueEntity back from the parcel its writeToParcel wrote. */
public final class BatteryIssueEntityCreator implements Parcelable.Creator<BatteryIssueEntity> {
    @Override
    public BatteryIssueEntity createFromParcel(Parcel in) {
        return new BatteryIssueEntity(in);
    }

    @Override
    public BatteryIssueEntity[] newArray(int size) {
        return new BatteryIssueEntity[size];
    }
}
