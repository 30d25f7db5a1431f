package com.samsung.android.sm.data;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads an AppData back from its parcel. */
public class AppDataCreator implements Parcelable.Creator<AppData> {
    @Override
    public AppData createFromParcel(Parcel source) {
        return new AppData(source);
    }

    @Override
    public AppData[] newArray(int size) {
        return new AppData[size];
    }
}
