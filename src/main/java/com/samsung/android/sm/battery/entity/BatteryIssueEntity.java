/*
 * Holds one detected battery issue for an app, on top of the package name, uid, label and checked
 * flag it inherits, and carries it across processes as a Parcelable. Callers fill fields directly
 * or through setters, several of which are aliases for one field. writeToParcel then flattens them
 * in a fixed order that the shared creator must read back in the same order.
 */
package com.samsung.android.sm.battery.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import parcel.ParcelCreator;

import item.AppItem;

public class BatteryIssueEntity extends AppItem implements Parcelable {
    /**
     * The creator is shared and chosen by this number, so reading must match writeToParcel field
     * by field.
     */
    public static final Parcelable.Creator<BatteryIssueEntity> CREATOR = new ParcelCreator(20);
    public int count;
    /**
     * Epoch milliseconds, since toString wraps it in a Date; both setDetectedTime and setTimestamp
     * write it.
     */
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

    /** The kind of anomaly found, the reason it was reported for and the restriction it calls for. */
    public int anomalyType;
    public int reasonCode;
    public int restrictionType;

    public final String getPackageName() {
        return packageName;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Same field as getPackageName and setPackageName.
     */
    public final String getPkgName() {
        return packageName;
    }

    public final void setPkgName(String packageName) {
        this.packageName = packageName;
    }

    public final int getUid() {
        return uid;
    }

    public final void setUid(int uid) {
        this.uid = uid;
    }

    public final int getAnomalyType() {
        return anomalyType;
    }

    public final void setAnomalyType(int anomalyType) {
        this.anomalyType = anomalyType;
    }

    public final int getReasonCode() {
        return reasonCode;
    }

    public final void setReasonCode(int reasonCode) {
        this.reasonCode = reasonCode;
    }

    public final int getRestrictionType() {
        return restrictionType;
    }

    public final void setRestrictionType(int restrictionType) {
        this.restrictionType = restrictionType;
    }

    /** The issue type, which for an app error is its error type. */
    public final int getErrorType() {
        return issueType;
    }

    public final void setIssueType(int issueType) {
        this.issueType = issueType;
    }

    /** When the issue was detected. */
    public final void setDetectedTime(long time) {
        this.detectTime = time;
    }

    public final void setTimestamp(long time) {
        this.detectTime = time;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        // Fields are joined with spaces and end in the detect time as a Date; for example, a
        // detectTime of 0 prints the epoch start in the device time zone.
        return this.label + " " + this.packageName + " " + this.issueType + " " + this.uid + " " + this.percent + " " + this.count + " " + new Date(this.detectTime);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.packageName);
        parcel.writeString(this.label);
        parcel.writeInt(this.uid);
        // The boolean is sent as one byte, 1 for true and 0 for false.
        parcel.writeByte(this.checked ? (byte) 1 : 0);
        parcel.writeInt(this.issueType);
        parcel.writeLong(this.startTime);
        parcel.writeLong(this.detectTime);
        parcel.writeDouble(this.percent);
        parcel.writeInt(this.count);
        parcel.writeInt(this.level);
        // detail may be null, which writeString allows.
        parcel.writeString(this.detail);
        parcel.writeInt(this.anomalyType);
        parcel.writeInt(this.reasonCode);
        parcel.writeInt(this.restrictionType);
    }
}
