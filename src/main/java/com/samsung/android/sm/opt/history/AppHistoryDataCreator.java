package com.samsung.android.sm.opt.history;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a {@link AppHistoryData} from the parcel its writeToParcel wrote.
 */
public final class AppHistoryDataCreator implements Parcelable.Creator<AppHistoryData> {
    @Override
    public AppHistoryData createFromParcel(Parcel in) {
        return new AppHistoryData(in);
    }

    @Override
    public AppHistoryData[] newArray(int size) {
        return new AppHistoryData[size];
    }
}
