/*
 * Holds one app's identity (package name plus uid) and its measurements, such as sizes, times,
 * memory and battery usage, and carries them between processes as a Parcelable. Equality and
 * hashing use only the package name and uid. Ordering goes to a comparator chosen by kind, which
 * reads a separate AppStats copy of description, weight, foreground time, memory and battery
 * usage. That copy is updated by setDescription and setMemUsage and filled in full by pushToStats
 * at the end of the parcel constructor, so other fields changed later do not affect ordering.
 */
package com.samsung.android.sm.data;

import android.os.Parcel;
import android.os.Parcelable;

import base.sm.lib.core.system.AudioStateUtil;
import com.samsung.android.sm.core.data.PkgUid;

import java.util.ArrayList;

public class AppData implements Parcelable, Comparable<AppData> {
    /**
     * OptData's readTypedObject uses this to rebuild its AppData entries.
     */
    public static final Creator<AppData> CREATOR = new AppDataCreator();
    private double batteryUsage;
    private ArrayList<String> tags;
    private int mode = 0;
    private ArrayList<Integer> pids;
    private String label;
    private boolean cached = false;
    private boolean systemApp = false;
    private boolean hidden = false;
    private int weight;
    private int uid = 0;
    private long cacheSize = 0;
    private long lastLaunch;
    private long lastTime = 0;
    private long createTime;
    private long totalSize = 0;
    private String description;
    private double memUsage;
    private int kind;
    private boolean selected = false;
    private long foregroundTime = 0;
    private long rowId;
    private int priority;
    private double ratio = 0.0d;
    private int flags = 0;
    private int category;
    private String packageName;
    private long version;
    /**
     * Snapshot that compareTo compares; it belongs to this object and is never replaced.
     */
    private final AppStats stats = new AppStats();

    /**
     * uid comes from AudioStateUtil.getMyUserId(), replacing the field's initial 0.
     */
    public AppData() {
        this.uid = AudioStateUtil.getMyUserId();
    }

    /**
     * Copies the five compared values into stats in one step; the parcel constructor calls it last
     * so that stats holds the normalized description.
     */
    private void pushToStats() {
        this.stats.setDescription(this.description);
        this.stats.setWeight(this.weight);
        this.stats.setForegroundTime(this.foregroundTime);
        this.stats.setMemUsage(this.memUsage);
        this.stats.setBatteryUsage(this.batteryUsage);
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    /**
     * Line breaks become spaces, so a description with a line break between "a" and "b" is stored
     * as "a b"; null stays null, and stats gets the same normalized text.
     */
    public void setDescription(String description) {
        if (description != null) {
            description = description.replace("\n", " ");
        }
        this.description = description;
        this.stats.setDescription(description);
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getDescription() {
        return this.description;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public AppData(String packageName, int uid) {
        this.packageName = packageName;
        this.uid = uid;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public long getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object obj) {
        boolean isEqual = true;
        if (this == obj) {
            return true;
        }
        // With a null package name, comparing with any other object is false, even one holding the
        // same null name and uid; only the same reference counts as equal then. The classes must
        // match exactly, so a subclass instance never equals an AppData.
        if (getPackageName() == null || obj == null || AppData.class != obj.getClass()) {
            return false;
        }
        if (!(getPackageName().equals(((AppData) obj).getPackageName()) && getUid() == ((AppData) obj).getUid())) {
            isEqual = false;
        }
        return isEqual;
    }

    public long getTotalSize() {
        return this.totalSize;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public long getId() {
        return this.rowId;
    }

    public int getCategory() {
        return this.category;
    }

    @Override
    public int hashCode() {
        // Mixes the same two fields that equals uses, so equal objects hash alike; with a null
        // package name the hash is just the uid, e.g. uid 10 gives 10.
        return ((this.packageName != null ? this.packageName.hashCode() : 0) * 31) + this.uid;
    }

    public ArrayList<Integer> getPids() {
        return this.pids;
    }

    /**
     * Returns a new PkgUid on each call.
     */
    public PkgUid getPkgUid() {
        return new PkgUid(this.packageName, this.uid);
    }

    public int getKind() {
        return this.kind;
    }

    public String getLabel() {
        return this.label;
    }

    public long getLastTime() {
        return this.lastTime;
    }

    public int getUid() {
        return this.uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format; the Parcel constructor reads the same sequence,
     * with booleans as 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int sz;
        dest.writeLong(this.rowId);
        dest.writeString(this.packageName);
        dest.writeInt(this.uid);
        dest.writeInt(this.category);
        dest.writeString(this.description);
        dest.writeInt(this.priority);
        dest.writeLong(this.createTime);
        dest.writeInt(this.weight);
        dest.writeInt(this.kind);
        dest.writeInt(this.flags);
        dest.writeInt(this.mode);
        dest.writeLong(this.lastTime);
        dest.writeLong(this.cacheSize);
        dest.writeLong(this.totalSize);
        dest.writeLong(this.foregroundTime);
        dest.writeDouble(this.ratio);
        dest.writeInt(this.systemApp ? 1 : 0);
        dest.writeInt(this.hidden ? 1 : 0);
        dest.writeInt(this.cached ? 1 : 0);
        dest.writeDouble(this.memUsage);
        dest.writeDouble(this.batteryUsage);
        dest.writeLong(this.lastLaunch);
        dest.writeString(this.label);
        // Tags and pids are written as a count followed by the elements. A null list is written as
        // count 0, and the reader then leaves the field null, so an empty list comes back as null.
        if (this.tags == null) {
            sz = 0;
        } else {
            sz = this.tags.size();
        }
        dest.writeInt(sz);
        if (sz > 0) {
            // i runs from sz down to 1, so sz - i goes from 0 to sz - 1 and elements go out in
            // list order; for sz 3 the indices are 0, 1, 2.
            for (int i = sz; i > 0; i--) {
                dest.writeString(this.tags.get(sz - i));
            }
        }
        if (this.pids == null) {
            sz = 0;
        } else {
            sz = this.pids.size();
        }
        dest.writeInt(sz);
        if (sz > 0) {
            for (int i = sz; i > 0; i--) {
                dest.writeInt(this.pids.get(sz - i).intValue());
            }
        }
    }

    public void addFlag(int flag) {
        this.flags |= flag;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setPriority(int p) {
        this.priority = p;
    }

    public long getLastLaunch() {
        return this.lastLaunch;
    }

    /**
     * Only a true argument changes the field; once cached is true, passing false leaves it true.
     */
    public void markCached(boolean cached) {
        boolean newCached;
        if (cached) {
            newCached = true;
        } else {
            newCached = this.cached;
        }
        this.cached = newCached;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSystemApp(boolean v) {
        this.systemApp = v;
    }

    public double getMemUsage() {
        return this.memUsage;
    }

    public void setHidden(boolean v) {
        this.hidden = v;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public void setMemUsage(double memUsage) {
        this.memUsage = memUsage;
        this.stats.setMemUsage(this.memUsage);
    }

    public boolean isCached() {
        return this.cached;
    }

    public void setSelected(boolean v) {
        this.selected = v;
    }

    public void setLastLaunch(long lastLaunch) {
        this.lastLaunch = lastLaunch;
    }

    /**
     * Creates the list on first use and skips duplicates, so each tag appears once.
     */
    public void addTag(String s) {
        if (this.tags == null) {
            this.tags = new ArrayList();
        }
        if (!this.tags.contains(s)) {
            this.tags.add(s);
        }
    }

    /**
     * Uses the same lazy creation and de-duplication as addTag, with each pid boxed for the
     * contains check.
     */
    public void addPid(int pid) {
        if (this.pids == null) {
            this.pids = new ArrayList();
        }
        if (!this.pids.contains(Integer.valueOf(pid))) {
            this.pids.add(Integer.valueOf(pid));
        }
    }

    @Override
    public int compareTo(AppData another) {
        // The comparator is picked by this object's kind only, and it compares the two stats
        // snapshots rather than the live fields.
        AppComparator comparator = new ComparatorFactory().getComparator(getKind());
        // With no comparator for this kind, the result is 0 whatever the other element is.
        if (comparator == null) {
            return 0;
        }
        return comparator.compareStats(this.stats, another.stats);
    }

    public AppData(String packageName) {
        this.packageName = packageName;
        this.uid = AudioStateUtil.getMyUserId();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any mismatch would shift every
     * later value.
     */
    public AppData(Parcel in) {
        boolean flag;
        boolean cachedFlag = true;
        this.rowId = in.readLong();
        this.packageName = in.readString();
        this.uid = in.readInt();
        this.category = in.readInt();
        this.description = in.readString();
        this.priority = in.readInt();
        this.createTime = in.readLong();
        this.weight = in.readInt();
        this.kind = in.readInt();
        this.flags = in.readInt();
        this.mode = in.readInt();
        this.lastTime = in.readLong();
        this.cacheSize = in.readLong();
        this.totalSize = in.readLong();
        this.foregroundTime = in.readLong();
        this.ratio = in.readDouble();
        // Any stored int other than 1 reads as false for systemApp, hidden and cached.
        if (in.readInt() == 1) {
            flag = true;
        } else {
            flag = false;
        }
        this.systemApp = flag;
        if (in.readInt() == 1) {
            flag = true;
        } else {
            flag = false;
        }
        this.hidden = flag;
        if (in.readInt() != 1) {
            cachedFlag = false;
        }
        this.cached = cachedFlag;
        this.memUsage = in.readDouble();
        this.batteryUsage = in.readDouble();
        this.lastLaunch = in.readLong();
        this.label = in.readString();
        int size = in.readInt();
        // A count of 0 or less leaves tags null.
        if (size > 0) {
            this.tags = new ArrayList();
            for (int i = size; i > 0; i--) {
                this.tags.add(in.readString());
            }
        }
        size = in.readInt();
        if (size > 0) {
            this.pids = new ArrayList();
            for (int i = size; i > 0; i--) {
                this.pids.add(Integer.valueOf(in.readInt()));
            }
        }
        // Line breaks are replaced again here because parcelled text does not pass through
        // setDescription.
        if (this.description != null) {
            this.description = this.description.replace("\n", " ");
        }
        pushToStats();
    }
}
