// Stand-in for the phone platform's battery event record (type, value, time).
package com.samsung.android.sdhms;

public class SemBatteryEventHistory {
    private final int type;
    private final int value;
    private final long updatedTimestamp;

    public SemBatteryEventHistory(int type, int value, long updatedTimestamp) {
        this.type = type;
        this.value = value;
        this.updatedTimestamp = updatedTimestamp;
    }

    public int getType() { return type; }
    public int getValue() { return value; }
    public long getUpdatedTimestamp() { return updatedTimestamp; }
}
