package com.samsung.android.sm.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a {@link HighCPUConsumingInfo} from the parcel its writeToParcel wrote.
 */
public final class HighCPUConsumingInfoCreator implements Parcelable.Creator<HighCPUConsumingInfo> {
    @Override
    public HighCPUConsumingInfo createFromParcel(Parcel in) {
        return new HighCPUConsumingInfo(in);
    }

    @Override
    public HighCPUConsumingInfo[] newArray(int size) {
        return new HighCPUConsumingInfo[size];
    }
}
