/*
 * Holds one app's battery usage figures: usage and foreground percentages, total power,
 * foreground, background and screen-on times, last-used time, usage type and reason. It lets those
 * figures be copied or sent through Android's Parcel mechanism. Values are filled through the
 * setters or the copy constructor. writeToParcel flattens them, and the Parcel constructor
 * rebuilds them by reading the same fields back in the same order. The uid comes from
 * BatteryEntityBase and takes part in both the copy and the parcel paths.
 */
package com.samsung.android.sm.battery.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.samsung.android.sm.core.data.PkgUid;

public class BatteryUsageEntity extends BatteryEntityBase implements BatteryIssueItem, Parcelable {
    private PkgUid pkgUid;
    private String packageName;
    private int usageType;
    private int reason;
    private double usagePercent;
    private double foregroundPercent;
    private long foregroundTime;
    private long lastUsedTime;
    private long backgroundTime;
    private long screenOnTime;
    private double totalPower;

    public long getForegroundTime() {
        return this.foregroundTime;
    }

    public long getBackgroundTime() {
        return this.backgroundTime;
    }

    public long getScreenOnTime() {
        return this.screenOnTime;
    }

    public PkgUid getPkgUid() {
        return this.pkgUid;
    }

    public double getTotalPower() {
        return this.totalPower;
    }

    public double getForegroundPercent() {
        return this.foregroundPercent;
    }

    public double getUsagePercent() {
        return this.usagePercent;
    }

    public int getUsageType() {
        return this.usageType;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setLastUsedTime(long lastUsedTime) {
        this.lastUsedTime = lastUsedTime;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public void setForegroundTime(long foregroundTime) {
        this.foregroundTime = foregroundTime;
    }

    public void setBackgroundTime(long backgroundTime) {
        this.backgroundTime = backgroundTime;
    }

    public void setScreenOnTime(long screenOnTime) {
        this.screenOnTime = screenOnTime;
    }

    public void setPkgUid(PkgUid pkgUid) {
        this.pkgUid = pkgUid;
    }

    public void setTotalPower(double totalPower) {
        this.totalPower = totalPower;
    }

    public void setForegroundPercent(double foregroundPercent) {
        this.foregroundPercent = foregroundPercent;
    }

    public void setUsagePercent(double usagePercent) {
        this.usagePercent = usagePercent;
    }

    public void setUsageType(int usageType) {
        this.usageType = usageType;
    }

    @Override
    public void writeToParcel(Parcel dest, int arg1) {
        // Write order is pkgUid, packageName, uid, usageType, reason, two doubles, four longs,
        // then totalPower. The Parcel constructor reads positionally, so any field added or moved
        // here must be added or moved at the same place there, or every later value is read into
        // the wrong field.
        dest.writeParcelable(this.pkgUid, arg1);
        dest.writeString(this.packageName);
        // uid is inherited from BatteryEntityBase rather than declared in this class.
        dest.writeInt(uid);
        dest.writeInt(this.usageType);
        dest.writeInt(this.reason);
        dest.writeDouble(this.usagePercent);
        dest.writeDouble(this.foregroundPercent);
        dest.writeLong(this.foregroundTime);
        dest.writeLong(this.lastUsedTime);
        dest.writeLong(this.backgroundTime);
        dest.writeLong(this.screenOnTime);
        dest.writeDouble(this.totalPower);
    }

    public String getPackageName() {
        return this.packageName;
    }

    public long getLastUsedTime() {
        return this.lastUsedTime;
    }

    public int getReason() {
        return this.reason;
    }

    public static final Parcelable.Creator<BatteryUsageEntity> CREATOR;

    static {
        // Android's Parcelable contract needs this creator; createFromParcel delegates to the
        // Parcel constructor, and newArray only allocates an array of nulls.
        CREATOR = new Creator<BatteryUsageEntity>() {
            public BatteryUsageEntity createFromParcel(Parcel in) {
                return new BatteryUsageEntity(in);
            }


            public BatteryUsageEntity[] newArray(int size) {
                return new BatteryUsageEntity[size];
            }
        };
    }

    /**
     * Leaves numbers at zero and references at null; callers fill the fields through the setters.
     */
    public BatteryUsageEntity() {
    }

    /**
     * Copies field by field through the getters; pkgUid is assigned by reference, so both entities
     * share one PkgUid object. A null argument throws NullPointerException.
     */
    public BatteryUsageEntity(BatteryUsageEntity entity) {
        this.pkgUid = entity.getPkgUid();
        this.packageName = entity.getPackageName();
        this.uid = entity.getUid();
        this.usageType = entity.getUsageType();
        this.reason = entity.getReason();
        this.usagePercent = entity.getUsagePercent();
        this.foregroundPercent = entity.getForegroundPercent();
        this.foregroundTime = entity.getForegroundTime();
        this.lastUsedTime = entity.getLastUsedTime();
        this.backgroundTime = entity.getBackgroundTime();
        this.screenOnTime = entity.getScreenOnTime();
        this.totalPower = entity.getTotalPower();
    }

    public BatteryUsageEntity(Parcel in) {
        // Uses this class's loader to resolve the PkgUid type written by writeParcelable; a null
        // written there comes back as null.
        this.pkgUid = in.readParcelable(BatteryUsageEntity.class.getClassLoader());
        this.packageName = in.readString();
        this.uid = in.readInt();
        this.usageType = in.readInt();
        this.reason = in.readInt();
        this.usagePercent = in.readDouble();
        this.foregroundPercent = in.readDouble();
        this.foregroundTime = in.readLong();
        this.lastUsedTime = in.readLong();
        this.backgroundTime = in.readLong();
        this.screenOnTime = in.readLong();
        this.totalPower = in.readDouble();

    }

    @Override
    public int describeContents() {
        // Zero tells the Parcel framework that the flattened data holds no special objects such as
        // file descriptors.
        return 0;
    }
}
