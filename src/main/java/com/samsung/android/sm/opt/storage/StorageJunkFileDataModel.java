/*
 * Holds one junk file entry, built only from a Parcel and read through getters, with no setters.
 * The constructor and writeToParcel move nine fields in the same order, so a write followed by a
 * read restores those nine. cacheType falls back to CACHE, and checked, hidden and marked fall
 * back to false. equals compares every field except marked, and hashCode mixes a subset of the
 * compared fields.
 */
package com.samsung.android.sm.opt.storage;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.samsung.android.sm.opt.storage.cleaner.ResidualFileRemover.JunkFileType;

public class StorageJunkFileDataModel implements Parcelable {

    /**
     * Android rebuilds instances from a Parcel through this creator.
     */
    public static final Parcelable.Creator<StorageJunkFileDataModel> CREATOR =
            new StorageJunkFileDataModelCreator();

    /**
     * Never written to a Parcel and has no setter, so every instance holds CACHE.
     */
    private JunkFileType cacheType = JunkFileType.CACHE;
    private String packageName;
    private String appName;
    private String path;
    private long size;
    private long modifiedTime;
    private boolean selected;
    private String iconPath;
    private String description;
    private boolean system;
    private boolean checked;
    private boolean hidden;
    /**
     * Set to false on creation and not read by equals or hashCode.
     */
    private boolean marked;


    /**
     * Reads fields in the order writeToParcel writes them, so changing one side without the other
     * shifts every later field. Booleans arrive as ints, and only 1 means true.
     */
    public StorageJunkFileDataModel(Parcel parcel) {
        this.packageName = parcel.readString();
        this.appName = parcel.readString();
        this.path = parcel.readString();
        this.size = parcel.readLong();
        this.modifiedTime = parcel.readLong();
        this.selected = parcel.readInt() == 1;
        this.iconPath = parcel.readString();
        this.description = parcel.readString();
        this.system = parcel.readInt() == 1;
        // The three flags not carried in the Parcel start false.
        this.checked = false;
        this.hidden = false;
        this.marked = false;
    }

    @Override
    public boolean equals(Object object) {
        boolean eq = false;
        if (this == object) {
            eq = true;
        } else if (object instanceof StorageJunkFileDataModel) {
            StorageJunkFileDataModel storageCacheItems = (StorageJunkFileDataModel) object;
            // TextUtils.equals treats two nulls as equal, so entries with missing strings can
            // still match.
            if (cacheType.equals(storageCacheItems.getCacheType()) && TextUtils.equals(packageName, storageCacheItems.getPackageName()) &&
                    TextUtils.equals(appName, storageCacheItems.getAppName()) && TextUtils.equals(path, storageCacheItems.getPath()) &&
                    size == storageCacheItems.getSize() && modifiedTime == storageCacheItems.getModifiedTime() &&
                    selected == storageCacheItems.isSelected() && TextUtils.equals(iconPath, storageCacheItems.getIconPath()) &&
                    TextUtils.equals(description, storageCacheItems.getDescription()) && system == storageCacheItems.isSystem() &&
                    checked == storageCacheItems.isChecked() && hidden == storageCacheItems.isHidden()) {
                eq = true;
            }
        }

        return eq;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31 and 17 mixing. Every field hashed here is also compared in equals, so
        // equal objects get equal hashes.
        int prime = 31;
        int result = 17;
        result = prime * result + ((this.cacheType == null) ? 0 : cacheType.hashCode());
        result = prime * result + ((this.cacheType == null) ? 0 : cacheType.hashCode());
        result = prime * result + ((this.cacheType == null) ? 0 : cacheType.hashCode());
        result = prime * result + ((this.path == null) ? 0 : path.hashCode());
        // Folds a long into an int by XOR of its halves. For size 0x100000002 this gives
        // 0x100000002 ^ 0x1 = 0x100000003, whose low 32 bits are 3.
        result = prime * result + (int) (size ^ (size >>> 32));
        result = prime * result + (int) (modifiedTime ^ (modifiedTime >>> 32));
        result = prime * result + (selected ? 1 : 0);
        result = prime * result + ((iconPath == null) ? 0 : iconPath.hashCode());
        result = prime * result + ((description == null) ? 0 : description.hashCode());
        result = prime * result + (system ? 1 : 0);
        result = prime * result + (checked ? 1 : 0);
        result = prime * result + (hidden ? 1 : 0);
        return result;
    }

    /**
     * Getters
     */

    public JunkFileType getCacheType() {
        return cacheType;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getDescription() {
        return description;
    }

    public boolean isSystem() {
        return system;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isHidden() {
        return hidden;
    }


    /**
     * Parcelable
     */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor. cacheType, checked, hidden and marked are
        // not written.
        dest.writeString(this.packageName);
        dest.writeString(this.appName);
        dest.writeString(this.path);
        dest.writeLong(this.size);
        dest.writeLong(this.modifiedTime);
        // Booleans are written as 1 or 0 to match the constructor's == 1 check.
        dest.writeInt(this.selected ? 1 : 0);
        dest.writeString(this.iconPath);
        dest.writeString(this.description);
        dest.writeInt(this.system ? 1 : 0);
    }
}
