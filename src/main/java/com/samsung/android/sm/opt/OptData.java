/*
 * Carries two lists of app records plus start and end times, a version number and a completion
 * flag across a Parcel. writeToParcel sends version, times and flag, then each list as a count
 * followed by typed records, and the Parcel constructor reads them back in that order. A null or
 * empty list is sent as a count of 0 and comes back null.
 */
package com.samsung.android.sm.opt;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OptData implements Parcelable {
    public static final Parcelable.Creator<OptData> CREATOR = new Parcelable.Creator<OptData>() {
        @Override
        public OptData createFromParcel(Parcel source) {
            return new OptData(source);
        }

        @Override
        public OptData[] newArray(int size) {
            return new OptData[size];
        }
    };
    /**
     * Either list may be null, including after reading a parcel that held no records for it.
     */
    public ArrayList<AppData> primaryApps;
    public ArrayList<AppData> secondaryApps;
    private long startTime;
    private long endTime;
    private int version = 0;
    private boolean completed;

    public OptData() {
    }

    /**
     * Reads in the same order writeToParcel writes; changing one without the other misaligns every
     * later field.
     */
    public OptData(Parcel src) {
        version = src.readInt();
        startTime = src.readLong();
        endTime = src.readLong();
        completed = src.readInt() == 1;
        int nbrOfPrimaryApps = src.readInt();
        if (nbrOfPrimaryApps > 0) {
            primaryApps = new ArrayList<>();
            while (nbrOfPrimaryApps-- > 0) {
                // readTypedObject pairs with writeTypedObject, which writes a presence marker
                // before each record, so a null entry comes back as null.
                primaryApps.add(src.readTypedObject(AppData.CREATOR));
            }
        }
        int nbrOfSecondaryApps = src.readInt();
        if (nbrOfSecondaryApps > 0) {
            secondaryApps = new ArrayList<>();
            while (nbrOfSecondaryApps-- > 0) {
                secondaryApps.add(src.readTypedObject(AppData.CREATOR));
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(version);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeInt(completed ? 1 : 0);
        // The count is written even for a null list so the reader can tell where the next list
        // starts.
        dest.writeInt(primaryApps == null ? 0 : primaryApps.size());
        if (primaryApps != null) {
            for (AppData primaryApp : primaryApps) {
                dest.writeTypedObject(primaryApp, flags);
            }
        }
        dest.writeInt(secondaryApps == null ? 0 : secondaryApps.size());
        if (secondaryApps != null) {
            for (AppData secondaryApp : secondaryApps) {
                dest.writeTypedObject(secondaryApp, flags);
            }
        }
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
