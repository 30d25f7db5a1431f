package com.samsung.android.sm.battery.entity;

/** What every battery entity holds: the uid of the app it is about. */
public class BatteryEntityBase {
    protected int uid;

    public int getUid() {
        return uid;
    }
}
