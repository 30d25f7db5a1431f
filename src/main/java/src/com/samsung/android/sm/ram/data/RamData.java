/*
 * Holds one RAM snapshot, used and total memory plus three AppData lists (normal, cached and
 * resident) with a status and a flags value, and writes it to a Parcel. writeToParcel emits used,
 * then total, then each list as an int count followed by that many typed entries, so whatever
 * reads the parcel must take the values back in exactly this order.
 */
package com.samsung.android.sm.ram.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.samsung.android.sm.core.data.AppData;

import java.util.ArrayList;
import java.util.Iterator;

import parcelables.SizeKey;

public class RamData implements Parcelable {
    /**
     * Creator that the Parcelable machinery uses to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<RamData> CREATOR = new SizeKey(2);
    public ArrayList cachedApps;
    public int flags;
    public long memoryTotal;
    public long memoryUsed;
    public ArrayList normalApps;
    public ArrayList residentApps;
    public int status;
    /** When the apps were last measured, in ms since the epoch; 0 before. */
    public long lastUpdated;

    public RamData() {
        this.status = 0;
        this.flags = 17;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.memoryUsed);
        parcel.writeLong(this.memoryTotal);
        ArrayList arrayList = this.normalApps;
        int i2 = 0;
        // A null list is written as count 0 with no entries, which gives the same bytes as an
        // empty list.
        parcel.writeInt(arrayList != null ? arrayList.size() : 0);
        ArrayList arrayList2 = this.normalApps;
        if (arrayList2 != null) {
            Iterator it = arrayList2.iterator();
            while (it.hasNext()) {
                // writeTypedObject writes a presence marker before each element, so a null entry
                // in a list is encoded as a marker rather than as an object.
                parcel.writeTypedObject((AppData) it.next(), i);
            }
        }
        ArrayList arrayList3 = this.cachedApps;
        parcel.writeInt(arrayList3 != null ? arrayList3.size() : 0);
        ArrayList arrayList4 = this.cachedApps;
        if (arrayList4 != null) {
            Iterator it2 = arrayList4.iterator();
            while (it2.hasNext()) {
                parcel.writeTypedObject((AppData) it2.next(), i);
            }
        }
        ArrayList arrayList5 = this.residentApps;
        if (arrayList5 != null) {
            i2 = arrayList5.size();
        }
        parcel.writeInt(i2);
        ArrayList arrayList6 = this.residentApps;
        if (arrayList6 != null) {
            Iterator it3 = arrayList6.iterator();
            while (it3.hasNext()) {
                parcel.writeTypedObject((AppData) it3.next(), i);
            }
        }
    }

    /**
     * Leaves every field at its Java default, so the lists stay null and flags is 0 rather than
     * the 17 set by the no-argument constructor.
     */
    public RamData(int i) {}
}
