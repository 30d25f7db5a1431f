/*
 * Holds one app's history entry (package, uid, user, duration, importance, title, type, label,
 * count, and start and last times) and carries it between components as a Parcelable. Identity
 * rests only on package name and uid: equals and hashCode both use just those two, so entries for
 * the same package and uid collide in hashed collections whatever their other fields hold.
 * writeToParcel and the Parcel constructor must keep the same field order, and
 * AppHistoryDataCreator calls that constructor to rebuild instances.
 */
package com.samsung.android.sm.opt.history;

import android.os.Parcel;
import android.os.Parcelable;

import com.samsung.android.sm.core.data.PkgUid;

public class AppHistoryData implements Parcelable, Cloneable {
    /**
     * Parcelable requires this static field; reading from a parcel goes through
     * AppHistoryDataCreator.
     */
    public static final Creator<AppHistoryData> CREATOR = new AppHistoryDataCreator();
    private int count;
    private long duration = 0;
    private int importance;
    private String label;
    private long lastTime;
    private String packageName;
    private long startTime;
    private String title;
    private int type;
    private int uid;
    private int userId;

    public AppHistoryData(String packageName, int uid, int userId, long duration) {
        this.packageName = packageName;
        this.uid = uid;
        this.userId = userId;
        this.duration = duration;
        // This constructor marks importance as unset with -1; the five-argument one takes it
        // explicitly.
        this.importance = -1;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setType(int i) {
        this.type = i;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public int getImportance() {
        return this.importance;
    }

    /**
     * Builds a new PkgUid on every call from the package name and uid.
     */
    public PkgUid getPkgUid() {
        return new PkgUid(this.packageName, this.uid);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null package name makes every comparison false except with the same reference, so two
        // such entries never match each other.
        if (getPackageName() == null || obj == null || AppHistoryData.class != obj.getClass()) {
            return false;
        }
        // Only package name and uid count; userId, duration and the other fields may differ
        // between equal entries.
        if (!getPackageName().equals(((AppHistoryData) obj).getPackageName()) || getUid() != ((AppHistoryData) obj).getUid()) {
            return false;
        }
        return true;
    }

    public long getDuration() {
        return this.duration;
    }

    public int getUid() {
        return this.uid;
    }

    public int getUserId() {
        return this.userId;
    }

    @Override
    public int hashCode() {
        String name = this.packageName;
        // Mixes the same two fields that equals uses. Example: uid 10100 with a null name hashes
        // to 10100; a name hashing to 5 gives 5 * 31 + 10100 = 10255.
        return ((name != null ? name.hashCode() : 0) * 31) + this.uid;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order is the read order of the Parcel constructor; any field added, removed or
        // moved here must change there too, or later fields read shifted values.
        parcel.writeLong(this.startTime);
        parcel.writeString(this.packageName);
        parcel.writeInt(this.uid);
        parcel.writeInt(this.userId);
        parcel.writeLong(this.duration);
        parcel.writeString(this.title);
        parcel.writeInt(this.type);
        parcel.writeInt(this.importance);
        parcel.writeString(this.label);
        parcel.writeInt(this.count);
        parcel.writeLong(this.lastTime);
    }

    public String getLabel() {
        return this.label;
    }

    public int getType() {
        return this.type;
    }

    @Override
    public AppHistoryData clone() {
        try {
            // super.clone already copies every field because the class is Cloneable; the
            // assignments after it set the same values again, and strings are shared, not copied.
            AppHistoryData appHistoryData = (AppHistoryData) super.clone();
            appHistoryData.startTime = this.startTime;
            appHistoryData.packageName = this.packageName;
            appHistoryData.uid = this.uid;
            appHistoryData.userId = this.userId;
            appHistoryData.duration = this.duration;
            appHistoryData.title = this.title;
            appHistoryData.type = this.type;
            appHistoryData.importance = this.importance;
            appHistoryData.label = this.label;
            appHistoryData.count = this.count;
            appHistoryData.lastTime = this.lastTime;
            return appHistoryData;
        } catch (CloneNotSupportedException unused) {
            // This path keeps only package, uid, user, duration and importance; startTime, title,
            // type, label, count and lastTime come back at their defaults.
            return new AppHistoryData(this.packageName, this.uid, this.userId, this.duration, this.importance);
        }
    }

    public void setCount(int i) {
        this.count = i;
    }

    public AppHistoryData(String packageName, int uid, int userId, long duration, int importance) {
        this.packageName = packageName;
        this.uid = uid;
        this.userId = userId;
        this.duration = duration;
        this.importance = importance;
    }

    public AppHistoryData(Parcel parcel) {
        // Reads fields in exactly the order writeToParcel wrote them.
        this.startTime = parcel.readLong();
        this.packageName = parcel.readString();
        this.uid = parcel.readInt();
        this.userId = parcel.readInt();
        this.duration = parcel.readLong();
        this.title = parcel.readString();
        this.type = parcel.readInt();
        this.importance = parcel.readInt();
        this.label = parcel.readString();
        this.count = parcel.readInt();
        this.lastTime = parcel.readLong();
    }

    /**
     * Rebuilds a {@link AppHistoryData} from the parcel its writeToParcel wrote.
     */
    public static final class AppHistoryDataCreator implements Parcelable.Creator<AppHistoryData> {
        @Override
        public AppHistoryData createFromParcel(Parcel in) {
            return new AppHistoryData(in);
        }

        @Override
        public AppHistoryData[] newArray(int size) {
            // Returns an array of the given size with null elements, as the Parcelable.Creator
            // contract asks.
            return new AppHistoryData[size];
        }
    }
}
