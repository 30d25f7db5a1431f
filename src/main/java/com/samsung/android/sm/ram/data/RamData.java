package com.samsung.android.sm.ram.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.samsung.android.sm.core.data.AppData;

import java.util.ArrayList;
import java.util.Iterator;

import widget.progress.WidgetParcelCreator;

/**
 * Parcelable snapshot of total and available memory plus the cached, service and resident app
 * lists, with the request source and flags.
 */
public class RamData implements Parcelable {
    public static final Creator<RamData> CREATOR = new WidgetParcelCreator(2);
    public long totalMemory;
    public long availableMemory;
    public ArrayList cachedApps;
    public ArrayList serviceApps;
    public ArrayList residentApps;
    /** The apps not used recently, which their own screen lists; empty until set. */
    public ArrayList appList = new ArrayList();
    public int requestFrom;
    public int flags;
    /** When the memory use was last measured, in epoch milliseconds; 0 before the first. */
    public long lastUpdated;

    public RamData() {
        this.requestFrom = 0;
        this.flags = 17;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int writeFlags) {
        // Layout: both longs, then cached, service, resident and not recently used lists, each as a
        // count followed by that many AppData entries. A reader must consume them in this same
        // order.
        parcel.writeLong(this.totalMemory);
        parcel.writeLong(this.availableMemory);
        ArrayList cached = this.cachedApps;
        int residentCount = 0;
        // A null list is written as count 0, so it reads back the same as an empty one.
        parcel.writeInt(cached != null ? cached.size() : 0);
        ArrayList cachedList = this.cachedApps;
        if (cachedList != null) {
            Iterator it = cachedList.iterator();
            while (it.hasNext()) {
                parcel.writeTypedObject((AppData) it.next(), writeFlags);
            }
        }
        ArrayList services = this.serviceApps;
        parcel.writeInt(services != null ? services.size() : 0);
        ArrayList serviceList = this.serviceApps;
        if (serviceList != null) {
            Iterator serviceIterator = serviceList.iterator();
            while (serviceIterator.hasNext()) {
                parcel.writeTypedObject((AppData) serviceIterator.next(), writeFlags);
            }
        }
        ArrayList resident = this.residentApps;
        if (resident != null) {
            residentCount = resident.size();
        }
        parcel.writeInt(residentCount);
        ArrayList residentList = this.residentApps;
        if (residentList != null) {
            Iterator residentIterator = residentList.iterator();
            while (residentIterator.hasNext()) {
                parcel.writeTypedObject((AppData) residentIterator.next(), writeFlags);
            }
        }
        parcel.writeInt(this.appList != null ? this.appList.size() : 0);
        if (this.appList != null) {
            for (Object app : this.appList) {
                parcel.writeTypedObject((AppData) app, writeFlags);
            }
        }
    }

    // Leaves every field at its default value
    public RamData(int i) {
    }
}
