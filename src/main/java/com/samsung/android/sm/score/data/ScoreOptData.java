/*
 * Holds the state of one score optimization item, identified by its type: the AppData list it acts
 * on, a memory amount, a state, a flag word with a mask, and a selected flag. All of these pass
 * through a Parcel. updateFlags uses the current mask, so setMask must be called first for the
 * intended bits to change. writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.samsung.android.sm.score.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.core.data.PkgUid;

import java.util.ArrayList;
import java.util.Iterator;

import dashboard.model.ItemIdLists;

public class ScoreOptData implements Parcelable {
    public static final Parcelable.Creator<ScoreOptData> CREATOR = new Parcelable.Creator<ScoreOptData>() {
        @Override // android.os.Parcelable.Creator
        public ScoreOptData createFromParcel(Parcel in) {
            return new ScoreOptData(in);
        }

        @Override // android.os.Parcelable.Creator
        public ScoreOptData[] newArray(int size) {
            return new ScoreOptData[size];
        }
    };
    /**
     * Field initializers also run for instances rebuilt from a Parcel, so apps stays an empty list
     * rather than null when zero apps were written; setApps can still replace it with null.
     */
    private ArrayList<AppData> apps = new ArrayList<>();
    private int flags;
    private boolean flagged;
    private long memory;
    private int type;
    private int mask = 0;
    private int state = 0;
    private boolean selected;

    public ScoreOptData(int type2) {
        this.type = type2;
        // The initial selection comes from ItemIdLists.secondaryItemIds for this type.
        this.selected = ItemIdLists.secondaryItemIds.contains(type2);
    }

    public int getFlags() {
        return this.flags;
    }

    public int getMask() {
        return this.mask;
    }

    public ArrayList<AppData> getApps() {
        return this.apps;
    }

    public int getState() {
        return this.state;
    }

    public long getMemory() {
        return this.memory;
    }

    public int getType() {
        return this.type;
    }

    public boolean isSelected() {
        return this.selected;
    }

    /**
     * Clears the mask bits, then sets them again only when add is true, and leaves the other bits
     * alone. Example: flags 0b0110 with mask 0b0010 become 0b0100 for false and 0b0110 for true.
     */
    public void updateFlags(boolean add) {
        this.flags &= ~getMask();
        if (add) {
            this.flags |= getMask();
        }
    }

    public void setMask(int mask2) {
        this.mask = mask2;
    }

    public void setApps(ArrayList<AppData> apps2) {
        this.apps = apps2;
    }

    public void setState(int state2) {
        this.state = state2;
    }

    public void setMemory(long memory2) {
        this.memory = memory2;
    }

    /**
     * For each given PkgUid, removes every app whose getPkgUid() equals it, duplicates included. This
     * costs one pass over apps per uid.
     */
    public void removeApps(ArrayList<PkgUid> pkgUids) {
        Iterator<PkgUid> it = pkgUids.iterator();
        while (it.hasNext()) {
            PkgUid uid = it.next();
            Iterator<AppData> it2 = this.apps.iterator();
            while (it2.hasNext()) {
                // Removing through the iterator avoids the ConcurrentModificationException that
                // apps.remove inside this loop would raise.
                if (uid.equals(it2.next().getPkgUid())) {
                    it2.remove();
                }
            }
        }
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags2) {
        dest.writeInt(this.type);
        dest.writeInt(this.selected ? 1 : 0);
        dest.writeInt(this.state);
        dest.writeInt(this.mask);
        dest.writeInt(this.flags);
        dest.writeLong(this.memory);
        dest.writeInt(this.flagged ? 1 : 0);
        ArrayList<AppData> arrayList = this.apps;
        // A null apps list is written as size 0 with no entries.
        dest.writeInt(arrayList != null ? arrayList.size() : 0);
        ArrayList<AppData> arrayList2 = this.apps;
        if (arrayList2 != null) {
            Iterator<AppData> it = arrayList2.iterator();
            while (it.hasNext()) {
                dest.writeTypedObject(it.next(), flags2);
            }
        }
    }

    public ScoreOptData(Parcel in) {
        this.type = in.readInt();
        this.selected = in.readInt() == 1;
        this.state = in.readInt();
        this.mask = in.readInt();
        this.flags = in.readInt();
        this.memory = in.readLong();
        this.flagged = in.readInt() == 1;
        // Reads exactly size AppData entries: size2 holds the count left after each pass, and the
        // constructor returns once size reaches 0. Example: size 2 reads two entries, then
        // returns.
        int size = in.readInt();
        if (size > 0) {
            this.apps = new ArrayList<>();
            while (true) {
                int size2 = size - 1;
                if (size > 0) {
                    this.apps.add(in.readTypedObject(AppData.CREATOR));
                    size = size2;
                } else {
                    return;
                }
            }
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }
}
