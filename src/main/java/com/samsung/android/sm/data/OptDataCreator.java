package com.samsung.android.sm.data;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads an OptData back from its parcel. */
public class OptDataCreator implements Parcelable.Creator<OptData> {
    @Override
    public OptData createFromParcel(Parcel source) {
        return new OptData(source);
    }

    @Override
    public OptData[] newArray(int size) {
        return new OptData[size];
    }
}
