/*
 * Parcelable record for an app flagged as suspicious, keyed by package name and a unique id.
 * Equality and hashing use the package name plus the user id derived from uniqueId. As a result,
 * entries for the same package under one user collapse together in sets and maps. The intelligent
 * flag appears only in toString.
 */
package com.samsung.android.sm.cleaner.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.compat.GlobalCompat;

import parcel.ParcelCreatorFactory;

public class SuspiciousAppData implements Parcelable {
    public static final Parcelable.Creator<SuspiciousAppData> CREATOR = new ParcelCreatorFactory(22);
    public boolean intelligent;
    public String pkgName;
    public int uniqueId;

    public SuspiciousAppData() {
    }

    public SuspiciousAppData(String str, int i) {
        this.pkgName = str;
        this.uniqueId = i;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares exact classes, so a subclass instance never equals a base instance.
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        SuspiciousAppData suspiciousAppData = (SuspiciousAppData) obj;
        // pkgName must be non-null on this side. Ids are compared by user, so two different
        // raw ids can still be equal. The intelligent flag is ignored.
        if (!this.pkgName.equals(suspiciousAppData.pkgName) || GlobalCompat.getUserId(this.uniqueId) != GlobalCompat.getUserId(suspiciousAppData.uniqueId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals: equal objects share pkgName and user id, so they hash alike. A
        // null pkgName contributes 0, leaving just the user id.
        return (this.pkgName == null ? 0 : this.pkgName.hashCode()) * 31 + GlobalCompat.getUserId(this.uniqueId);
    }

    @Override
    public final String toString() {
        return " [SuspiciousAppData pkg " + this.pkgName + " uniqueId " + this.uniqueId + " isIntelligent " + this.intelligent + "]";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Only the package name and raw id are written, in that order; the reading side must
        // consume them in the same order.
        parcel.writeString(this.pkgName);
        parcel.writeInt(this.uniqueId);
    }
}
