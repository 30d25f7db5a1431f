/*
 * Holds one category's state: its type, error bits, last update time, issue count and the apps
 * involved, and can be written to a Parcel. The typed constructor starts an empty app list and
 * sets isSupported. The no-arg constructor leaves apps null, which toString and writeToParcel both
 * allow for. removeApps and updateErrorStatus change the state in place.
 */
package com.samsung.android.sm.score.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.core.data.PkgUid;

import java.util.ArrayList;
import java.util.Iterator;

import parcel.ParcelCreator;

import dashboard.model.ItemIdLists;

public class OptData implements Parcelable {
    public static final Parcelable.Creator<OptData> CREATOR = new ParcelCreator(27);
    public int errorStatus;
    public int errorType;
    public boolean isSupported;
    public long lastUpdated;
    public ArrayList<AppData> apps;
    public int type;
    public int totalIssueCount;

    public OptData(int type) {
        this.errorType = 0;
        this.apps = new ArrayList<>();
        this.type = type;
        // isSupported is fixed at construction from ItemIdLists.secondaryItemIds. It does not
        // follow later changes to type.
        this.isSupported = ItemIdLists.secondaryItemIds.contains(type);
    }

    /**
     * list must hold PkgUid; any other element type throws ClassCastException. Every app whose getPkgUid()
     * equals one of the given ids is removed, so duplicates all go.
     */
    public final void removeApps(final ArrayList list) {
        for (final PkgUid pkgUid : (ArrayList<PkgUid>)list) {
            final Iterator iterator2 = this.apps.iterator();
            while (iterator2.hasNext()) {
                if (pkgUid.equals(((AppData)iterator2.next()).getPkgUid())) {
                    iterator2.remove();
                }
            }
        }
    }

    /**
     * Clears the errorType bits, then sets them again only if b is true. Example: errorStatus 6
     * (binary 110) with errorType 2 gives 4 for false and 6 for true. Bits outside errorType are
     * untouched, and with errorType 0 nothing changes.
     */
    public final void updateErrorStatus(final boolean b) {
        this.errorStatus &= ~this.errorType;
        if (b) {
            this.errorStatus |= this.errorType;
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("OptData{mType=");
        sb.append(this.type);
        sb.append(", mErrorType=");
        sb.append(this.errorType);
        sb.append(", mErrorStatus=");
        sb.append(this.errorStatus);
        sb.append(", mTotalIssueCount=");
        sb.append(this.totalIssueCount);
        sb.append(", mAppListSize=");
        final ArrayList<AppData> apps = this.apps;
        Object value;
        if (apps != null) {
            value = apps.size();
        }
        else {
            value = "null";
        }
        sb.append(value);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        // Write order is type, isSupported as 1 or 0, errorType, errorStatus, lastUpdated,
        // totalIssueCount, the app count and then each app; the reader must follow the same order.
        parcel.writeInt(this.type);
        parcel.writeInt(this.isSupported ? 1 : 0);
        parcel.writeInt(this.errorType);
        parcel.writeInt(this.errorStatus);
        parcel.writeLong(this.lastUpdated);
        parcel.writeInt(this.totalIssueCount);
        int size;
        if (this.apps != null) {
            size = this.apps.size();
        } else {
            // A null list is written as a count of 0, the same as an empty list.
            size = 0;
        }
        parcel.writeInt(size);
        if (this.apps != null) {
            final Iterator<AppData> iterator = this.apps.iterator();
            while (iterator.hasNext()) {
                parcel.writeTypedObject(iterator.next(), n);
            }
        }
    }

    public OptData() {}
}
