package com.samsung.android.sm.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a TrashDataModel from the fields its writeToParcel wrote.
 */
public final class TrashDataModelCreator implements Parcelable.Creator<TrashDataModel> {
    @Override
    public TrashDataModel createFromParcel(Parcel in) {
        return new TrashDataModel(in);
    }

    @Override
    public TrashDataModel[] newArray(int size) {
        return new TrashDataModel[size];
    }
}
