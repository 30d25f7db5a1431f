// Stand-in for the junk-cleaning SDK's TrashInfo: one item found by a scan (a package's leftover
// folder, a cache, ...), with nested items in its bundle under "subList".
package com.qihoo.cleandroid.sdk.i.trashclear;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class TrashInfo implements Parcelable {
    public int type;
    public String packageName;
    public String path;
    public String desc;
    public long size;
    public int count;
    public boolean isSelected;
    public Bundle bundle = new Bundle();

    public TrashInfo() {
    }

    protected TrashInfo(Parcel in) {
        type = in.readInt();
        packageName = in.readString();
        path = in.readString();
        desc = in.readString();
        size = in.readLong();
        count = in.readInt();
        isSelected = in.readInt() != 0;
        bundle = in.readBundle(TrashInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(packageName);
        dest.writeString(path);
        dest.writeString(desc);
        dest.writeLong(size);
        dest.writeInt(count);
        dest.writeInt(isSelected ? 1 : 0);
        dest.writeBundle(bundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TrashInfo> CREATOR = new Creator<TrashInfo>() {
        @Override
        public TrashInfo createFromParcel(Parcel in) {
            return new TrashInfo(in);
        }

        @Override
        public TrashInfo[] newArray(int size) {
            return new TrashInfo[size];
        }
    };
}
