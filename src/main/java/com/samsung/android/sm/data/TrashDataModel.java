/*
 * Holds one trash entry: an integer type, the SDK's TrashInfo, a size and three flags, plus a
 * path. It can be passed between components as a Parcel. The Parcel constructor and writeToParcel
 * must stay in step field by field.
 */
package com.samsung.android.sm.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;

public class TrashDataModel implements Parcelable {

    private int type;
    private TrashInfo trashInfo;
    private long size;
    private boolean selected;
    private boolean checked;
    private boolean hidden;
    private String path;

    /**
     * Leaves size at 0 until setSize is called, hidden false and path null; none of these has a
     * setter here except size.
     */
    public TrashDataModel(int type, TrashInfo trashInfo, boolean selected, boolean checked) {
        this.type = type;
        this.trashInfo = trashInfo;
        this.selected = selected;
        this.checked = checked;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: int, TrashInfo, long, three
     * flag bytes, then string. Changing either side alone misaligns every later field.
     */
    protected TrashDataModel(Parcel in) {
        type = in.readInt();
        trashInfo = in.readParcelable(TrashInfo.class.getClassLoader());
        size = in.readLong();
        selected = in.readByte() != 0;
        checked = in.readByte() != 0;
        hidden = in.readByte() != 0;
        path = in.readString();
    }

    public static final Parcelable.Creator<TrashDataModel> CREATOR = new TrashDataModelCreator();

    public void setSize(long size) {
        this.size = size;
    }

    public TrashInfo getTrashInfo() {
        return trashInfo;
    }

    public long getSize() {
        return size;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeParcelable(trashInfo, flags);
        dest.writeLong(size);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeByte((byte) (hidden ? 1 : 0));
        dest.writeString(path);
    }

    /**
     * Both methods keep Object identity, so two models with equal fields are still unequal as map
     * keys or in list lookups.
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
