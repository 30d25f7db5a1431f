package com.samsung.android.sm.ram.model.holder;

import android.os.Parcel;
import android.os.Parcelable;

import widget.progress.WidgetParcelCreator;

/**
 * Parcelable memory figures of the device: the total, the memory the system reserves, the
 * available and the used memory (bytes) and the used share (percent), written in the order that
 * WidgetParcelCreator reads them back. The callers name the same figures three ways: as fields
 * (totalMemory, ...), and through the accessors minor/token/amount/recommendedPercent/ratio and
 * totalSize/reservedSize/availableSize/usedSize/usedPercentage.
 */
public class DeviceMemInfo implements Parcelable {
    public static final Creator<DeviceMemInfo> CREATOR = new WidgetParcelCreator(4);
    public long usedMemory;
    public long reservedMemory;
    public long totalMemory;
    public long availableMemory;
    /** The used memory as a percent of the total. */
    public float ratio;

    public long getMinor() {
        return totalMemory;
    }

    public void setMinor(long value) {
        totalMemory = value;
    }

    public long getToken() {
        return reservedMemory;
    }

    public void setToken(long value) {
        reservedMemory = value;
    }

    public long getAmount() {
        return availableMemory;
    }

    public void setAmount(long value) {
        availableMemory = value;
    }

    public long getRecommendedPercent() {
        return usedMemory;
    }

    public void setRecommendedPercent(long value) {
        usedMemory = value;
    }

    public long getTotalSize() {
        return totalMemory;
    }

    public void setTotalSize(long value) {
        totalMemory = value;
    }

    public long getReservedSize() {
        return reservedMemory;
    }

    public void setReservedSize(long value) {
        reservedMemory = value;
    }

    public long getAvailableSize() {
        return availableMemory;
    }

    public void setAvailableSize(long value) {
        availableMemory = value;
    }

    public long getUsedSize() {
        return usedMemory;
    }

    public void setUsedSize(long value) {
        usedMemory = value;
    }

    public float getUsedPercentage() {
        return ratio;
    }

    public void setUsedPercentage(float value) {
        ratio = value;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int writeFlags) {
        parcel.writeLong(this.totalMemory);
        parcel.writeLong(this.reservedMemory);
        parcel.writeLong(this.availableMemory);
        parcel.writeLong(this.usedMemory);
        parcel.writeFloat(this.ratio);
    }
}
