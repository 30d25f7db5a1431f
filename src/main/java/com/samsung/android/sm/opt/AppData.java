/*
 * Holds one app's record, identified by package name plus the uid field, with usage times,
 * battery, memory and disk figures, bit flags, tags and a set of user ids. writeToParcel and the
 * Parcel constructor move the fields in one fixed order and write each list as a count followed by
 * its items, so the two methods must change together. Sorting reads the sortMode of the object
 * doing the comparing, not the other one, and falls back to a locale-aware label comparison on
 * ties. Equality and the hash code look only at package name and uid.
 */
package com.samsung.android.sm.opt;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.base.util.UserIdProvider;

import java.text.Collator;
import java.util.ArrayList;

public class AppData implements Parcelable, Comparable {

    /**
     * Rebuilds instances through the Parcel constructor, which reads fields in the order
     * writeToParcel wrote them.
     */
    public static final Creator<AppData> CREATOR = new Creator<AppData>() {
        @Override
        public AppData createFromParcel(Parcel source) {
            return new AppData(source);
        }

        @Override
        public AppData[] newArray(int size) {
            return new AppData[size];
        }
    };

    private long id;
    private String packageName;
    private int uid;
    private int category;
    private String label;
    private ArrayList<Integer> userIds;
    private int score;
    private long installTime;
    private int launchCount;
    private int sortMode;
    /**
     * Bit sets read by hasStatusFlag and hasExtraFlag; the add methods OR bits in and the clear
     * methods reset them to 0.
     */
    private int statusFlags = 0;
    private int extraFlags = 0;

    /**
     * Stays null until addTag runs or a parcel carries at least one tag.
     */
    private ArrayList<String> tags;

    private String description;

    private long totalTime = 0L;
    private long foregroundTime = 0L;
    private long backgroundTime = 0L;
    private long lastUsedTime = 0L;
    private double availableTime = 0.0;
    private boolean hidden = false;
    private boolean whitelisted = false;

    private double abnormalBatteryUsage;
    private double batteryUsage;
    private float memoryUsage;
    private long diskUsage;
    private boolean killed = false;
    /** The process id a high CPU report named; not parcelled. */
    private int pid;

    public AppData(String pkgName) {
        packageName = pkgName;
        // The uid field receives the current user id here and the caller's userId in the other
        // constructor.
        uid = UserIdProvider.getCurrentUserId();
    }

    public AppData(String pkgName, int userId) {
        packageName = pkgName;
        uid = userId;
    }

    /**
     * Must read in exactly the order writeToParcel writes; a field added to one method at another
     * position shifts every later read.
     */
    public AppData(Parcel src) {
        id = src.readLong();
        packageName = src.readString();
        uid = src.readInt();
        category = src.readInt();
        label = src.readString();
        score = src.readInt();;
        installTime = src.readLong();
        launchCount = src.readInt();
        sortMode = src.readInt();
        statusFlags = src.readInt();
        extraFlags = src.readInt();
        totalTime = src.readLong();
        foregroundTime = src.readLong();
        backgroundTime = src.readLong();
        lastUsedTime = src.readLong();
        availableTime = src.readDouble();
        // Booleans travel as ints, and only 1 reads back as true.
        hidden = src.readInt() == 1;
        whitelisted = src.readInt() == 1;
        killed = src.readInt() == 1;
        abnormalBatteryUsage = src.readDouble();
        batteryUsage = src.readDouble();
        memoryUsage = src.readFloat();
        diskUsage = src.readLong();
        description = src.readString();

        // A count of 0 leaves tags null, so an empty list written out comes back as null rather
        // than an empty list.
        int nbrOfTags = src.readInt();
        if (nbrOfTags > 0) {
            tags = new ArrayList<>();
            while (nbrOfTags-- > 0) {
                tags.add(src.readString());
            }
        }

        int nbrOfUserIds = src.readInt();
        if (nbrOfUserIds > 0) {
            userIds = new ArrayList<>();
            while (nbrOfUserIds-- > 0) {
                userIds.add(src.readInt());
            }
        }

        // A parcelled label such as "Foo\nBar" reads back as "Foo Bar", matching what setLabel
        // stores.
        if (label != null) {
            label = label.replace("\n", " "); // Fix the case that the label has multi-lines.
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(packageName);
        dest.writeInt(uid);
        dest.writeInt(category);
        dest.writeString(label);
        dest.writeInt(score);
        dest.writeLong(installTime);
        dest.writeInt(launchCount);
        dest.writeInt(sortMode);
        dest.writeInt(statusFlags);
        dest.writeInt(extraFlags);
        dest.writeLong(totalTime);
        dest.writeLong(foregroundTime);
        dest.writeLong(backgroundTime);
        dest.writeLong(lastUsedTime);
        dest.writeDouble(availableTime);
        dest.writeInt(hidden ? 1 : 0);
        dest.writeInt(whitelisted ? 1 : 0);
        dest.writeInt(killed ? 1 : 0);
        dest.writeDouble(abnormalBatteryUsage);
        dest.writeDouble(batteryUsage);
        dest.writeFloat(memoryUsage);
        dest.writeLong(diskUsage);
        dest.writeString(description);

        // A null list is written as a count of 0 with no items after it.
        int nbrOfTags = tags == null ? 0 : tags.size();
        dest.writeInt(nbrOfTags);
        if (nbrOfTags > 0) {
            for (String tag : tags) {
                dest.writeString(tag);
            }
        }

        int nbrOfUserIds = userIds == null ? 0 : userIds.size();
        dest.writeInt(nbrOfUserIds);
        if (nbrOfUserIds > 0) {
            for (Integer userId : userIds) {
                dest.writeInt(userId);
            }
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getUid() {
        return uid;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setLabel(String label) {
        if (label != null) {
            label = label.replace("\n", " "); // Fix the case that the label has multi-lines.
        }
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getLaunchCount() {
        return launchCount;
    }

    public void setLaunchCount(int launchCount) {
        this.launchCount = launchCount;
    }

    public int getSortMode() {
        return sortMode;
    }

    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
    }

    /**
     * Every bit of flag must be set: with statusFlags 0b0101, flag 0b0100 gives true and 0b0110
     * gives false; flag 0 gives true.
     */
    public boolean hasStatusFlag(int flag) {
        return (statusFlags & flag) == flag;
    }

    public void addStatusFlag(int flag) {
        statusFlags |= flag;
    }

    public void clearStatusFlags() {
        statusFlags = 0;
    }

    public boolean hasExtraFlag(int flag) {
        return (extraFlags & flag) == flag;
    }

    public void setTotalTime(long time) {
        totalTime = time;
    }

    /** How long the app was seen draining the battery: its total time. */
    public long getDrainingDuration() {
        return totalTime;
    }

    public long getLastUsedTime() {
        return lastUsedTime;
    }

    public void setLastUsedTime(long time) {
        lastUsedTime = time;
    }

    public double getAvailableTime() {
        return availableTime;
    }

    public void setAvailableTime(double time) {
        availableTime = time;
    }

    public void addExtraFlag(int flag) {
        extraFlags |= flag;
    }

    public void clearExtraFlags() {
        extraFlags = 0;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setWhitelisted(boolean whitelisted) {
        this.whitelisted = whitelisted;
    }

    public void markKilled(boolean killed) {
        // ORs into the field, so once true it stays true; passing false never clears it.
        this.killed |= killed;
    }

    public boolean isKilled() {
        return killed;
    }

    public double getAbnormalBatteryUsage() {
        return abnormalBatteryUsage;
    }

    public void setAbnormalBatteryUsage(double abnormalBatteryUsage) {
        this.abnormalBatteryUsage = abnormalBatteryUsage;
    }

    public double getBatteryUsage() {
        return batteryUsage;
    }

    public void setBatteryUsage(double batteryUsage) {
        this.batteryUsage = batteryUsage;
    }

    public void setMemoryUsage(float memoryUsage) {
        this.memoryUsage = memoryUsage;
    }

    public float getMemoryUsage() {
        return memoryUsage;
    }

    public void setDiskUsage(long diskUsage) {
        this.diskUsage = diskUsage;
    }

    public long getDiskUsage() {
        return diskUsage;
    }

    public void addTag(String tag) {
        if (tags == null) {
            tags = new ArrayList<>();
        }

        // Duplicates are skipped through contains, which compares with equals.
        if (!tags.contains(tag)) {
            tags.add(tag);
        }
    }

    public long getForegroundTime() {
        return foregroundTime;
    }

    public void setForegroundTime(long foregroundTime) {
        this.foregroundTime = foregroundTime;
    }

    public long getBackgroundTime() {
        return backgroundTime;
    }

    public void setBackgroundTime(long backgroundTime) {
        this.backgroundTime = backgroundTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void addUserId(int id) {
        if (userIds == null) {
            userIds = new ArrayList<>();
        }

        // The int is boxed, so contains matches by value and a repeated id is not added twice.
        if (!userIds.contains(id)) {
            userIds.add(id);
        }
    }

    public PkgUid getPkgUid() {
        // Builds a new PkgUid from the same two fields that equals compares.
        return new PkgUid(packageName, uid);
    }

    public ArrayList<Integer> getUserIds() {
        // Hands out the field itself, which may be null, so changes by the caller alter this
        // record.
        return userIds;
    }

    @Override
    public int compareTo(Object another) {
        // Casts the argument, so a non-AppData throws ClassCastException; the order follows this
        // object's sortMode.
        return compareWithSortMode((AppData) another);
    }

    /**
     * Modes 1001 to 1004 put larger values first, and ties fall back to the label order. A null
     * label sorts as an empty one, and a mode that is none of 1000 to 1004 gives 0.
     */
    public int compareWithSortMode (AppData another) {
        int result = 0;
        switch (getSortMode()) {
            case 1000 : // by label
                result = compareLabel(another);
                break;
            case 1001 : // by last used time
                // Larger times first: this at 200 and another at 100 gives -1, so this sorts
                // ahead.
                if (getLastUsedTime() > another.getLastUsedTime()) {
                    result = -1;
                } else if (getLastUsedTime() < another.getLastUsedTime()) {
                    result = 1;
                } else {
                    result = compareLabel(another);
                }
                break;
            case 1002 : // by battery usage
                if (getBatteryUsage() > another.getBatteryUsage()) {
                    result = -1;
                } else if (getBatteryUsage() < another.getBatteryUsage()) {
                    result = 1;
                } else {
                    result = compareLabel(another);
                }
                break;
            case 1003 : // by launch count
                if (getLaunchCount() > another.getLaunchCount()) {
                    result = -1;
                } else if (getLaunchCount() < another.getLaunchCount()) {
                    result = 1;
                } else {
                    result = compareLabel(another);
                }
                break;
            // Example: both at abnormal 2.0, this at battery 5.0 and another at 7.0, gives 1, so
            // another sorts ahead.
            case 1004 : // by abnormal battery usage, then battery usage
                if (getAbnormalBatteryUsage() > another.getAbnormalBatteryUsage()) {
                    result = -1;
                } else if (getAbnormalBatteryUsage() < another.getAbnormalBatteryUsage()) {
                    result = 1;
                } else {
                    // Reached only when the abnormal figures compare neither greater nor less; a
                    // NaN on either side also lands here.
                    if (getBatteryUsage() > another.getBatteryUsage()) {
                        result = -1;
                    } else if (getBatteryUsage() < another.getBatteryUsage()) {
                        result = 1;
                    } else {
                        result = compareLabel(another);
                    }
                }
                break;
        }

        return result;
    }

    private int compareLabel(AppData another) {
        String mine = getLabel() == null ? "" : getLabel();
        String theirs = another.getLabel() == null ? "" : another.getLabel();
        // The Collator follows the default locale, so the order can differ from plain
        // character-code order.
        return Collator.getInstance().compare(mine, theirs);
    }

    @Override
    public boolean equals(Object obj) {
        // self check
        if (this == obj) {
            return true;
        }

        // null check
        if (getPackageName() == null || obj == null) {
            return false;
        }

        // type check and cast
        if (getClass() != obj.getClass()) {
            return false;
        }

        AppData appData = (AppData) obj;
        // Label, flags, figures and sortMode play no part in equality.
        return (getPackageName().equals(appData.getPackageName())
                && getUid() == appData.getUid());
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal records share a hash code.
        int result = packageName != null ? packageName.hashCode() : 0;
        result = 31 * result + uid;
        return result;
    }

    @Override
    public String toString() {
        return label + " | " + packageName +
                "uid=" + uid + " | score=" + score + " | availableTime=" + availableTime + " | " +
                " batteryUsage=" + batteryUsage + " | " +
                " abnormalBatteryUsage" + abnormalBatteryUsage;
    }
}
