/*
 * Wraps a TrashInfo from a scan with a type, selection and check flags, an expanded flag, a
 * timestamp and extra text. All seven fields move through a Parcel in one fixed order. equals and
 * hashCode fall back to object identity.
 */
package com.samsung.android.sm.opt.storage;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;

/**
 * TrashInfo wrapper that carries extra state such as type, selection and timestamp.
 */
public class TrashDataModel implements Parcelable {

    private int type;   // Type of data
    /**
     * @see TrashInfo
     */
    TrashInfo trashInfo;

    /**
     * Zero until setTimestamp is called; the public constructor leaves it, expanded and extraInfo
     * unset.
     */
    private long timestamp;
    private boolean selected;   // whether item is selected by user
    private boolean checked;
    private boolean expanded;
    private String extraInfo;

    public TrashDataModel(int type, TrashInfo trashInfo, boolean selected, boolean checked) {
        this.type = type;
        this.trashInfo = trashInfo;
        this.selected = selected;
        this.checked = checked;
    }

    /**
     * Reads fields in writeToParcel's order. Flags are single bytes where any non-zero value means
     * true, and TrashInfo's class loader is needed to rebuild the nested item.
     */
    protected TrashDataModel(Parcel in) {
        type = in.readInt();
        trashInfo = in.readParcelable(TrashInfo.class.getClassLoader());
        timestamp = in.readLong();
        selected = in.readByte() != 0;
        checked = in.readByte() != 0;
        expanded = in.readByte() != 0;
        extraInfo = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeParcelable(trashInfo, flags);
        dest.writeLong(timestamp);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeByte((byte) (expanded ? 1 : 0));
        dest.writeString(extraInfo);
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * @return TrashInfo originated from scan
     */
    public TrashInfo getTrashInfo() {
        return trashInfo;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    public static final Parcelable.Creator<TrashDataModel> CREATOR =
            new TrashDataModelCreator();

    /**
     * Identity-based, so an unparcelled copy or a second wrapper of the same TrashInfo is never
     * equal to this one.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }
}
