package com.samsung.android.sm.battery.data.entity;

/**
 * One reading of the battery for the info screen: the phase that picks the updater, and the
 * remaining time with the format it is shown in.
 */
public class BatteryInfoEntity {
    private int batteryPhase;
    private long remainingTime;
    private int timeFormat;

    public BatteryInfoEntity() {
    }

    public BatteryInfoEntity(int batteryPhase, long remainingTime, int timeFormat) {
        this.batteryPhase = batteryPhase;
        this.remainingTime = remainingTime;
        this.timeFormat = timeFormat;
    }

    public int getBatteryPhase() {
        return batteryPhase;
    }

    public void setBatteryPhase(int batteryPhase) {
        this.batteryPhase = batteryPhase;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(long remainingTime) {
        this.remainingTime = remainingTime;
    }

    public int getTimeFormat() {
        return timeFormat;
    }

    public void setTimeFormat(int timeFormat) {
        this.timeFormat = timeFormat;
    }
}
