package com.samsung.android.sm.core.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.compat.GlobalCompat;
import app.request.queue.AppEntry;
import app.request.queue.AppEntryComparator;
import app.request.queue.AppItemComparator;

import java.util.ArrayList;

import parcel.ParcelCreatorFactory;

/**
 * Parcelable record of one app's data, identified by packageName and userId.
 */
public class AppData implements Parcelable, Comparable {
    public static final Creator<AppData> CREATOR = new ParcelCreatorFactory(26);
    public String packageName;
    public int state;
    public int status;
    public String label;
    public long size;
    public int priority;
    public int sortType;
    public int rank;
    public int category0;
    public String extra;
    public int mode;
    public long id;
    public long lastForegroundTime;
    public long startTime;
    public long duration;
    public long timestamp;
    public double value;
    public boolean checked;
    public ArrayList stringList;
    public ArrayList intList;
    public boolean hidden;
    public final AppEntry entry;
    public int userId;
    public double primaryScore;
    public double secondaryScore;
    public long lastUpdate;
    public String description;
    /** The list row type when the item stands in a list with headers or placeholders. */
    public int viewType;
    /** The uid the item was made for (the user id when made from a package name and user). */
    public int uid;
    /** The anomaly found for this app, when it has one. */
    public Object anomalyInfo;
    public int pid;
    public double cpuUsage;
    public Double usage;
    /** The usage figures that the anomaly reports hand over for the app. */
    public final UsageInfo usageInfo = new UsageInfo();
    /** The same usage figures as {@link #usageInfo}. */
    public final UsageInfo metrics = usageInfo;

    /** An app's usage as an anomaly report gives it: its usage and its CPU usage. */
    public static final class UsageInfo {
        public double usage;
        public double cpuUsage;
    }
    public String reason;
    public String name;
    public long time;
    public long endTime;
    public long timeStamp;
    public long notifiedTime;
    public long lastBackgroundTime;
    public long sizeBytes;
    public long memorySize;
    public double scoreA;
    public int importance;
    public int itemType;
    public int category;
    public int type;
    /** The anomaly type number of an issue history row (the history's anomaly_type); 0 when not read from one. */
    public int anomalyType;
    public int appType;
    public int optType;
    public int processCount;
    public int pendingFlags;
    /** How the app was acted on, as the high CPU usage table stores it (for example "cpu_kill"). */
    public String actionType;
    /** The app's usage figures as the high CPU usage table reads them back. */
    public final UsageStats usageStats = new UsageStats();
    /** Whether any of the app's processes has activities. */
    public boolean selected;
    /** The names and pids of the app's running processes. */
    public ArrayList names;
    public ArrayList ids;

    /**
     * userId defaults to the calling process's user; mode starts at -1.
     */
    public AppData(String packageName) {
        this.rank = 0;
        this.category0 = 0;
        this.mode = -1;
        this.lastForegroundTime = 0;
        this.startTime = 0;
        this.duration = 0;
        this.timestamp = 0;
        this.value = 0.0d;
        this.checked = false;
        this.hidden = false;
        this.entry = new AppEntry();
        this.packageName = packageName;
        this.userId = GlobalCompat.getMyUserId();
        this.uid = this.userId;
    }

    public AppData(String packageName, int userId) {
        this.rank = 0;
        this.category0 = 0;
        this.mode = -1;
        this.lastForegroundTime = 0;
        this.startTime = 0;
        this.duration = 0;
        this.timestamp = 0;
        this.value = 0.0d;
        this.checked = false;
        this.hidden = false;
        this.entry = new AppEntry();
        this.packageName = packageName;
        this.userId = userId;
        this.uid = userId;
    }


    /**
     * Leaves packageName null until set.
     */
    public AppData() {
        this.rank = 0;
        this.category0 = 0;
        this.mode = -1;
        this.lastForegroundTime = 0;
        this.startTime = 0;
        this.duration = 0;
        this.timestamp = 0;
        this.value = 0.0d;
        this.checked = false;
        this.hidden = false;
        this.entry = new AppEntry();
        this.userId = GlobalCompat.getMyUserId();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side without the other shifts every later read.
     */
    public AppData(Parcel parcel) {
        this.rank = 0;
        this.category0 = 0;
        this.mode = -1;
        this.lastForegroundTime = 0;
        this.startTime = 0;
        this.duration = 0;
        this.timestamp = 0;
        this.value = 0.0d;
        this.checked = false;
        this.hidden = false;
        this.entry = new AppEntry();
        this.id = parcel.readLong();
        this.packageName = parcel.readString();
        this.userId = parcel.readInt();
        this.state = parcel.readInt();
        this.status = parcel.readInt();
        this.label = parcel.readString();
        this.size = parcel.readLong();
        this.priority = parcel.readInt();
        this.sortType = parcel.readInt();
        this.rank = parcel.readInt();
        this.category0 = parcel.readInt();
        this.mode = parcel.readInt();
        this.lastForegroundTime = parcel.readLong();
        this.startTime = parcel.readLong();
        this.duration = parcel.readLong();
        this.timestamp = parcel.readLong();
        this.value = parcel.readDouble();
        // checked travels as an int, 1 for true and 0 for false.
        this.checked = parcel.readInt() == 1;
        this.primaryScore = parcel.readDouble();
        this.secondaryScore = parcel.readDouble();
        this.lastUpdate = parcel.readLong();
        this.description = parcel.readString();

        // Each list is prefixed by its count. A count of 0 or less leaves the list null, and the
        // writer sends 0 for both null and empty lists, so an empty list arrives as null.
        int stringCount = parcel.readInt();
        if (stringCount > 0) {
            this.stringList = new ArrayList();
            while (true) {
                // Reads exactly the counted number of strings; a count of 3 consumes the next 3
                // strings.
                int remaining = stringCount - 1;
                if (stringCount <= 0) {
                    break;
                }
                this.stringList.add(parcel.readString());
                stringCount = remaining;
            }
        }

        int intCount = parcel.readInt();
        if (intCount > 0) {
            this.intList = new ArrayList();
            while (true) {
                int remaining = intCount - 1;
                if (intCount <= 0) {
                    break;
                }
                this.intList.add(parcel.readInt());
                intCount = remaining;
            }
        }
        if (this.label != null) {
            this.label = this.label.replace("\n", " ");
        }
        // The comparators used by compareTo work on entry, so entry must mirror label, priority,
        // timestamp and both scores after unparceling.
        this.entry.name = this.label;
        this.entry.rank = this.priority;
        this.entry.timestamp = this.timestamp;
        this.entry.primaryScore = this.primaryScore;
        this.entry.secondaryScore = this.secondaryScore;
    }

    /**
     * Use this rather than assigning label directly, so entry.name stays in step for sorting.
     * Newlines become spaces, as in the parcel constructor.
     */
    public final void setLabel(String label) {
        if (label != null) {
            label = label.replace("\n", " ");
        }
        this.label = label;
        this.entry.name = this.label;
    }

    /**
     * Only this object's sortType picks the comparator; the argument's sortType is ignored. Any
     * sortType outside 1000 to 1004 returns 0 whatever the argument is. A non-AppData argument
     * throws ClassCastException.
     */
    @Override
    public final int compareTo(Object other) {
        AppData appData = (AppData) other;
        // The comparator depends on the current sort type
        AppEntryComparator comparator;
        switch (this.sortType) {
            case 1000:
                comparator = new AppItemComparator(3);
                break;
            case 1001:
                comparator = new AppItemComparator(4);
                break;
            case 1002:
                comparator = new AppItemComparator(1);
                break;
            case 1003:
                comparator = new AppItemComparator(2);
                break;
            case 1004:
                comparator = new AppItemComparator(0);
                break;
            default:
                comparator = null;
                break;
        }
        if (comparator == null) {
            return 0;
        }
        return comparator.compareEntries(this.entry, appData.entry);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (this.packageName == null || obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AppData appData = (AppData) obj;
        if (this.packageName.equals(appData.packageName) && this.userId == appData.userId) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Matches equals. A null packageName hashes as 0, so null with userId 10 gives 10.
        return ((this.packageName != null ? this.packageName.hashCode() : 0) * 31) + this.userId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.id);
        parcel.writeString(this.packageName);
        parcel.writeInt(this.userId);
        parcel.writeInt(this.state);
        parcel.writeInt(this.status);
        parcel.writeString(this.label);
        parcel.writeLong(this.size);
        parcel.writeInt(this.priority);
        parcel.writeInt(this.sortType);
        parcel.writeInt(this.rank);
        parcel.writeInt(this.category0);
        parcel.writeInt(this.mode);
        parcel.writeLong(this.lastForegroundTime);
        parcel.writeLong(this.startTime);
        parcel.writeLong(this.duration);
        parcel.writeLong(this.timestamp);
        parcel.writeDouble(this.value);
        parcel.writeInt(this.checked ? 1 : 0);
        parcel.writeDouble(this.primaryScore);
        parcel.writeDouble(this.secondaryScore);
        parcel.writeLong(this.lastUpdate);
        parcel.writeString(this.description);

        // Null and empty lists both write a count of 0 and no elements.
        int stringCount = this.stringList == null ? 0 : this.stringList.size();
        parcel.writeInt(stringCount);
        if (stringCount > 0) {
            for (String item : (ArrayList<String>) this.stringList) {
                parcel.writeString(item);
            }
        }

        int intCount = this.intList == null ? 0 : this.intList.size();
        parcel.writeInt(intCount);
        if (intCount > 0) {
            for (Integer item : (ArrayList<Integer>) this.intList) {
                parcel.writeInt(item);
            }
        }

    }

    /**
     * Builds the PkgUid key from the same pair that equals uses.
     */
    public final PkgUid getPkgUid() {
        return new PkgUid(this.packageName, this.userId);
    }

    public int getUid() {
        return this.uid;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /** The key of this app in a set of checked apps: its package and user. */
    public PkgUid getKey() {
        return getPkgUid();
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getPkgName() {
        return this.packageName;
    }

    public int getPid() {
        return this.pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setUsage(Double usage) {
        this.usage = usage;
    }

    public String getAnomalyType() {
        return this.reason;
    }

    /** The anomaly type of a high CPU item is kept as its reason, as "cpu_" and the action. */
    public void setAnomalyType(String anomalyType) {
        this.reason = anomalyType;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        this.entry.timestamp = timestamp;
    }

    /** Usage figures of one app: the CPU consumption that made it overloaded. */
    public static final class UsageStats {
        public double cpuOverloadValue;
    }
}
