/*
 * Holds an integer value with an integer order, can be passed between Android components as a
 * Parcelable, and sorts by order. The parcel constructor reads the two ints in the same sequence
 * that writeToParcel writes them, order then value, so the two methods must change together;
 * CREATOR rebuilds each instance through that constructor.
 */
package com.samsung.android.sm.battery.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BatteryModeCircleEntity implements Parcelable, Comparable<BatteryModeCircleEntity> {

    private int order;
    private int value;

    public BatteryModeCircleEntity() {
    }

    public BatteryModeCircleEntity(Parcel parcel) {
        order = parcel.readInt();
        value = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(order);
        dest.writeInt(value);
    }

    public static final Creator<BatteryModeCircleEntity> CREATOR = new Creator<BatteryModeCircleEntity>() {
        @Override
        public BatteryModeCircleEntity createFromParcel(Parcel source) {
            return new BatteryModeCircleEntity(source);
        }

        @Override
        public BatteryModeCircleEntity[] newArray(int size) {
            return new BatteryModeCircleEntity[size];
        }
    };

    @Override
    public int compareTo(BatteryModeCircleEntity compareEntity) {
        // Sorting ascends by order only, so two entities with equal order compare as equal
        // whatever their values.
        return Integer.compare(order, compareEntity.getOrder());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getOrder() {
        return order;
    }

    /** The item's type is its place in the mode's item list, which is also its order. */
    public void setType(int type) {
        order = type;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
