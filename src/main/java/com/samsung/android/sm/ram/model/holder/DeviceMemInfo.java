package com.samsung.android.sm.ram.model.holder;

import android.os.Parcel;
import android.os.Parcelable;

import widget.progress.WidgetParcelCreator;

/**
 * Parcelable memory figures of the device: four longs and a ratio, written in the order that
 * WidgetParcelCreator reads them back.
 */
public class DeviceMemInfo implements Parcelable {
    public static final Creator<DeviceMemInfo> CREATOR = new WidgetParcelCreator(4);
    public long minor;
    public long token;
    public long amount;
    public long recommendedPercent;
    public float ratio;
    /** The memory in use, the memory the system reserves, the total and the available memory, in bytes. */
    public long usedMemory;
    public long reservedMemory;
    public long totalMemory;
    public long availableMemory;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int writeFlags) {
        parcel.writeLong(this.minor);
        parcel.writeLong(this.token);
        parcel.writeLong(this.amount);
        parcel.writeLong(this.recommendedPercent);
        parcel.writeFloat(this.ratio);
    }
}
