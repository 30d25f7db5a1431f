package com.samsung.android.sm.battery.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.samsung.android.rubin.sdk.module.fence.a_2;

import parcel.ParcelCreator;

public class ThirdAppErrorData implements Parcelable, Cloneable {
    public static final Parcelable.Creator<ThirdAppErrorData> CREATOR = new ParcelCreator(21);
    public long detectTime;
    public int issueType;
    public int cleanDataCount;
    public String packageName;
    public int status;
    public int uid;
    public long versionCode;
    public String versionName;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ThirdAppErrorData{mPackageName='");
        sb.append(this.packageName);
        sb.append("', mUid=");
        sb.append(this.uid);
        sb.append(", mVersionCode=");
        sb.append(this.versionCode);
        sb.append(", mVersionName=");
        sb.append(this.versionName);
        sb.append(", mIssueType=");
        sb.append(this.issueType);
        sb.append(", mDetectTime=");
        sb.append(this.detectTime);
        sb.append(", mCleanDataCount='");
        return a_2.m(sb, this.cleanDataCount, "'}");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.packageName);
        parcel.writeInt(this.uid);
        parcel.writeInt(this.issueType);
        parcel.writeLong(this.detectTime);
        parcel.writeLong(this.versionCode);
        parcel.writeString(this.versionName);
        parcel.writeInt(this.cleanDataCount);
        parcel.writeInt(this.status);
    }
}
