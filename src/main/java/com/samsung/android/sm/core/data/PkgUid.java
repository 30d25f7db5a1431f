/*
 * Identifies an app by package name and an integer id, and builds from them a key string that
 * equals, hashCode and compare all use. The two value constructors build the key as package, ":"
 * and id. The Parcel constructor reads the key back as it was written instead of rebuilding it, so
 * it and writeToParcel must keep the same order: package, uid, key.
 */
package com.samsung.android.sm.core.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Comparator;

import parcel.ParcelCreatorFactory;

import app.compat.GlobalCompat;

public class PkgUid implements Parcelable, Comparator, Serializable {
    public static final Creator<PkgUid> CREATOR = new ParcelCreatorFactory(27);

    public final String packageName;
    public final int uid;
    /** The user id given at construction (the same value as uid). */
    public final int userId;
    /**
     * For "com.a" and 10 the key is "com.a:10"; a null package name gives "null:10" by string
     * concatenation.
     */
    public final String key;

    public PkgUid(String pkgName) {
        this.packageName = pkgName;
        this.uid = GlobalCompat.getMyUserId();
        this.userId = this.uid;
        this.key = this.packageName + ":" + this.uid;
    }

    public PkgUid(String pkgName, int userId) {
        this.packageName = pkgName;
        this.uid = userId;
        this.userId = userId;
        this.key = this.packageName + ":" + this.uid;
    }

    /**
     * userId is copied from the uid read here, and the key is taken from the parcel rather than
     * rebuilt.
     */
    public PkgUid(Parcel parcel) {
        this.packageName = parcel.readString();
        this.uid = parcel.readInt();
        this.userId = this.uid;
        this.key = parcel.readString();
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getPkgName() {
        return this.packageName;
    }

    public int getUid() {
        return this.uid;
    }

    public int getUserId() {
        return this.userId;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // The order is that of the key strings, so it is lexical: "a:10" sorts before "a:9"
        // because '1' comes before '9'. Arguments that are not PkgUid throw ClassCastException.
        return ((PkgUid) obj).key.compareTo(((PkgUid) obj2).key);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // The classes must match exactly, so an instance of a subclass never equals a PkgUid even
        // when the keys match.
        return obj != null && obj.getClass() == getClass() && this.key.equals(((PkgUid) obj).key);
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        return this.packageName + "(" + this.uid + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.packageName);
        parcel.writeInt(this.uid);
        parcel.writeString(this.key);
    }
}
