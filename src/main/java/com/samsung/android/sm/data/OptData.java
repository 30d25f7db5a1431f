/*
 * Records one optimization run: mode, version, start and end times, a finished flag, and three
 * lists of AppData for stopped, ignored and restricted apps, carried across processes as a
 * Parcelable. writeToParcel and the Parcel constructor share one fixed order. The scalar fields
 * come first, then each list as a count followed by its entries, in the order stopped, ignored,
 * restricted. The three lists are public and may be null.
 */
package com.samsung.android.sm.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

public class OptData implements Parcelable {
    public static final Creator<OptData> CREATOR = new OptDataCreator();
    public ArrayList<AppData> ignoredApps;
    private int mode = 0;
    public ArrayList<AppData> restrictedApps;
    public ArrayList<AppData> stoppedApps;
    private int version;
    private boolean finished;
    private long endTime;
    private long startTime;

    public OptData() {
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public int getMode() {
        return this.mode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int size;
        dest.writeInt(this.version);
        dest.writeInt(this.mode);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        // finished is written as 1 or 0, and the reader treats only 1 as true.
        dest.writeInt(this.finished ? 1 : 0);
        // A null list is written as count 0; the reader then leaves that list null, so an empty
        // list comes back as null rather than empty.
        if (this.stoppedApps != null) {
            size = this.stoppedApps.size();
        } else {
            size = 0;
        }
        dest.writeInt(size);
        if (!(this.stoppedApps == null || this.stoppedApps.isEmpty())) {
            Iterator it = this.stoppedApps.iterator();
            while (it.hasNext()) {
                // writeTypedObject writes a marker before each entry, so a null element is kept
                // and readTypedObject returns it as null.
                dest.writeTypedObject((AppData) it.next(), flags);
            }
        }
        if (this.ignoredApps != null) {
            size = this.ignoredApps.size();
        } else {
            size = 0;
        }
        dest.writeInt(size);
        if (!(this.ignoredApps == null || this.ignoredApps.isEmpty())) {
            Iterator it2 = this.ignoredApps.iterator();
            while (it2.hasNext()) {
                dest.writeTypedObject((AppData) it2.next(), flags);
            }
        }
        if (this.restrictedApps != null) {
            size = this.restrictedApps.size();
        } else {
            size = 0;
        }
        dest.writeInt(size);
        if (!(this.restrictedApps == null || this.restrictedApps.isEmpty())) {
            Iterator it3 = this.restrictedApps.iterator();
            while (it3.hasNext()) {
                dest.writeTypedObject((AppData) it3.next(), flags);
            }
        }
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Reads in the same order that writeToParcel writes, and creates each list only when its count
     * is above zero.
     */
    public OptData(Parcel in) {
        int count;
        this.version = in.readInt();
        this.mode = in.readInt();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        if (in.readInt() == 1) {
            this.finished = true;
        } else {
            this.finished = false;
        }
        count = in.readInt();
        if (count > 0) {
            this.stoppedApps = new ArrayList();
            for (int i = count; i > 0; i--) {
                // Entries are rebuilt through AppData.CREATOR, in the order they were written.
                this.stoppedApps.add(in.readTypedObject(AppData.CREATOR));
            }
        }
        count = in.readInt();
        if (count > 0) {
            this.ignoredApps = new ArrayList();
            for (int i = count; i > 0; i--) {
                this.ignoredApps.add(in.readTypedObject(AppData.CREATOR));
            }
        }
        count = in.readInt();
        if (count > 0) {
            this.restrictedApps = new ArrayList();
            for (int i = count; i > 0; i--) {
                this.restrictedApps.add(in.readTypedObject(AppData.CREATOR));
            }
        }
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
