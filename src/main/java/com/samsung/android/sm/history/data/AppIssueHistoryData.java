/*
 * Holds one app-issue record: package, uid, anomaly type, action, detection time, label,
 * auto-restriction and red-dot values. Parcels are written by writeToParcel in the order package,
 * uid, anomaly type, action, time, auto restriction, red dot, label, and the creator must read
 * them in that same order. Equality and hashing use only package name and uid, so records for the
 * same app with different types or times count as equal in sets and maps.
 */
package com.samsung.android.sm.history.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.UserHandle;

import com.samsung.android.sm.core.data.PkgUid;

import parcel.ParcelCreatorFactory;

import text.StringUtils;

public class AppIssueHistoryData implements Parcelable, Cloneable {

    public static final Parcelable.Creator<AppIssueHistoryData> CREATOR =
            new ParcelCreatorFactory(25);
    public int anomalyType;
    public String actionType;
    public long detectTime;
    public String label;
    public String packageName;
    public int uid;
    public int autoRestriction;
    public int redDot;

    public AppIssueHistoryData(
            String packageName,
            int uid,
            int anomalyType,
            String actionType,
            long detectTime,
            int autoRestriction,
            int redDot) {
        this.packageName = packageName;
        this.uid = uid;
        this.anomalyType = anomalyType;
        this.actionType = actionType;
        this.detectTime = detectTime;
        this.autoRestriction = autoRestriction;
        this.redDot = redDot;
    }

    /**
     * super.clone() already copies every field shallowly, including redDot and label. The
     * assignments repeat that for the listed fields.
     */
    public AppIssueHistoryData copy() {
        try {
            AppIssueHistoryData cloned = (AppIssueHistoryData) super.clone();
            cloned.packageName = this.packageName;
            cloned.uid = this.uid;
            cloned.anomalyType = this.anomalyType;
            cloned.actionType = this.actionType;
            cloned.detectTime = this.detectTime;
            cloned.label = this.label;
            cloned.autoRestriction = this.autoRestriction;
            return cloned;
        } catch (CloneNotSupportedException e) {
            // This fallback constructor takes no label, so a copy made here has a null label.
            return new AppIssueHistoryData(
                    this.packageName,
                    this.uid,
                    this.anomalyType,
                    this.actionType,
                    this.detectTime,
                    this.autoRestriction,
                    this.redDot
            );
        }
    }

    /**
     * UserHandle.getUserId divides the uid by the per-user range of 100000, so uid 1010123 gives
     * user 10.
     */
    public final PkgUid getPkgUid() {
        return new PkgUid(this.packageName, UserHandle.getUserId(this.uid));
    }

    @Override
    public Object clone() {
        return copy();
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * A record with a null package name equals only itself, even when another record has the same
     * uid.
     */
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (this.packageName != null && obj != null && getClass() == obj.getClass()) {
            AppIssueHistoryData other = (AppIssueHistoryData) obj;
            return this.packageName.equals(other.packageName) && this.uid == other.uid;
        }
        return false;
    }

    /**
     * Matches equals by using only package and uid. A null package with uid 5 hashes to 5.
     */
    public final int hashCode() {
        String str = this.packageName;
        return (str != null ? str.hashCode() : 0) * 31 + this.uid;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("AppIssueHistoryData{mPackageName='");
        builder.append(this.packageName);
        builder.append("', mUid=");
        builder.append(this.uid);
        builder.append(", mAnomalyType=");
        builder.append(this.anomalyType);
        builder.append(", mActionType=");
        builder.append(this.actionType);
        builder.append(", mDetectTime=");
        builder.append(this.detectTime);
        builder.append(", mAutoRestriction=");
        builder.append(this.autoRestriction);
        builder.append(", mRedDot=");
        builder.append(this.redDot);
        builder.append(", mLabel='");
        return StringUtils.concat(builder, this.label, "'}");
    }

    /**
     * Any added field must be written at the matching position for the creator to read it.
     */
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.packageName);
        dest.writeInt(this.uid);
        dest.writeInt(this.anomalyType);
        dest.writeString(this.actionType);
        dest.writeLong(this.detectTime);
        dest.writeInt(this.autoRestriction);
        dest.writeInt(this.redDot);
        dest.writeString(this.label);
    }

    /**
     * Leaves strings null and numbers 0 for the caller to fill in.
     */
    public AppIssueHistoryData() {}
}
