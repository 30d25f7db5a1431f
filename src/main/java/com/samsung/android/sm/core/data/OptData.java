/*
 * Carries the result of an optimization run through a Parcel: a type, a count, released size,
 * elapsed time, a success flag, and three AppData lists for optimized, stopped and restricted
 * apps. writeToParcel and the Parcel constructor must handle the fields in the same order, and
 * CREATOR calls the Parcel constructor to rebuild an instance.
 */
package com.samsung.android.sm.core.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OptData implements Parcelable {
    private int count = 0;
    private int type;
    public ArrayList<AppData> optimizedApps;
    public ArrayList<AppData> restrictedApps;
    private long releasedSize;
    private long elapsedTime;
    public ArrayList<AppData> stoppedApps;
    private boolean success;

    public long getReleasedSize() {
        return releasedSize;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public int getCount() {
        return count;
    }

    public void setReleasedSize(long releasedSize) {
        this.releasedSize = releasedSize;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(count);
        dest.writeLong(releasedSize);
        dest.writeLong(elapsedTime);
        dest.writeInt(success ? 1 : 0);
        // Each list is written as its size followed by that many typed AppData entries; a null
        // list is written as size 0, so a reader cannot tell it from an empty one.
        dest.writeInt(optimizedApps != null ? optimizedApps.size() : 0);
        if (optimizedApps != null) {
            for (AppData app : optimizedApps) {
                dest.writeTypedObject(app, flags);
            }
        }
        dest.writeInt(stoppedApps != null ? stoppedApps.size() : 0);
        if (stoppedApps != null) {
            for (AppData app : stoppedApps) {
                dest.writeTypedObject(app, flags);
            }
        }
        dest.writeInt(restrictedApps != null ? restrictedApps.size() : 0);
        if (restrictedApps != null) {
            for (AppData app : restrictedApps) {
                dest.writeTypedObject(app, flags);
            }
        }
    }

    public static final Parcelable.Creator<OptData> CREATOR = new Parcelable.Creator<OptData>() {
        @Override
        public OptData createFromParcel(Parcel in) {
            return new OptData(in);
        }

        @Override
        public OptData[] newArray(int size) {
            return new OptData[size];
        }
    };

    /**
     * Leaves all three lists null and count at 0 until a caller fills them.
     */
    public OptData() {}

    public OptData(Parcel in) {
        type = in.readInt();
        count = in.readInt();
        releasedSize = in.readLong();
        elapsedTime = in.readLong();
        // success travels as an int, and only the value 1 reads back as true.
        success = in.readInt() == 1;
        int size = in.readInt();
        // A list is allocated only when its size is positive, so a null or empty list comes back
        // as null and callers must check for null. Example: two optimized apps and an empty
        // stoppedApps are written as 2, two AppData, then 0; the copy has a two-item optimizedApps
        // and a null stoppedApps.
        if (size > 0) {
            optimizedApps = new ArrayList<>();
            while (size-- > 0) {
                optimizedApps.add(in.readTypedObject(AppData.CREATOR));
            }
        }
        size = in.readInt();
        if (size > 0) {
            stoppedApps = new ArrayList<>();
            while (size-- > 0) {
                stoppedApps.add(in.readTypedObject(AppData.CREATOR));
            }
        }
        size = in.readInt();
        if (size > 0) {
            restrictedApps = new ArrayList<>();
            while (size-- > 0) {
                restrictedApps.add(in.readTypedObject(AppData.CREATOR));
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
