package com.samsung.android.sm.battery.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import parcel.ParcelCreator;

import item.AppItem;

public class BatteryIssueEntity extends AppItem implements Parcelable {
    public static final Parcelable.Creator<BatteryIssueEntity> CREATOR = new ParcelCreator(20);
    public int count;
    public long detectTime;
    public int issueType;
    public int level;
    public double percent;
    public long startTime;
    /** What the anomaly detection recorded about the issue. */
    public String detail;

    public final void setDetail(String detail) {
        this.detail = detail;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return this.label + " " + this.packageName + " " + this.issueType + " " + this.uid + " " + this.percent + " " + this.count + " " + new Date(this.detectTime);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.packageName);
        parcel.writeString(this.label);
        parcel.writeInt(this.uid);
        parcel.writeByte(this.checked ? (byte) 1 : 0);
        parcel.writeInt(this.issueType);
        parcel.writeLong(this.startTime);
        parcel.writeLong(this.detectTime);
        parcel.writeDouble(this.percent);
        parcel.writeInt(this.count);
        parcel.writeInt(this.level);
    }
}
