/*
 * Records one error found in an installed app: package, user, version, issue type, detect time and
 * counters, plus an optional launch intent. It moves between components as a Parcelable.
 * writeToParcel carries only the package, uid, issue type, detect time, version, cleanDataCount
 * and status, so crashCount and launchIntent are lost on the way.
 */
package com.samsung.android.sm.battery.entity;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.samsung.android.rubin.sdk.module.fence.a_2;

import parcel.ParcelCreator;

public class ThirdAppErrorData implements Parcelable, Cloneable {
    /**
     * The shared creator, chosen by this number, must read fields in writeToParcel's order.
     */
    public static final Parcelable.Creator<ThirdAppErrorData> CREATOR = new ParcelCreator(21);
    public long detectTime;
    public int issueType;
    public int cleanDataCount;
    public String packageName;
    /**
     * No constructor or setter here sets status; it stays 0 unless written directly.
     */
    public int status;
    public int uid;
    public long versionCode;
    public String versionName;
    /** Errors of this version so far. */
    public int crashCount;
    /** The app's launch intent, when it has one (not stored). */
    public Intent launchIntent;

    public ThirdAppErrorData() {
    }

    /**
     * The userId argument is stored in uid, which getUserId returns; status and launchIntent are
     * left unset.
     */
    public ThirdAppErrorData(String packageName, int userId, long versionCode, String versionName, int issueType,
            long detectTime, int cleanDataCount, int crashCount) {
        this.packageName = packageName;
        this.uid = userId;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.issueType = issueType;
        this.detectTime = detectTime;
        this.cleanDataCount = cleanDataCount;
        this.crashCount = crashCount;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getUserId() {
        return uid;
    }

    public int getCrashCount() {
        return crashCount;
    }

    public void setCrashCount(int crashCount) {
        this.crashCount = crashCount;
    }

    public void setErrorTime(long time) {
        this.detectTime = time;
    }

    /**
     * Reads and writes cleanDataCount under the cache name.
     */
    public int getCacheCleared() {
        return cleanDataCount;
    }

    public void setCacheCleared(int cleared) {
        this.cleanDataCount = cleared;
    }

    public Intent getLaunchIntent() {
        return launchIntent;
    }

    public void setLaunchIntent(Intent intent) {
        this.launchIntent = intent;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        // Lists package, uid, version code and name, issue type, detect time and cleanDataCount;
        // crashCount, status and launchIntent are left out.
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
        // The order here is the wire format: eight values, with strings, ints and longs
        // interleaved.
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
