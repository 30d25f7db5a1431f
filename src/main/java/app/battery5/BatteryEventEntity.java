/*
 * Holds one battery snapshot (level, plug, power-saving, power and jalviBexState values plus a
 * timestamp) as a value object. equals, hashCode and toString all use the same six fields, and
 * getChargeState folds three of them into a single code.
 */
package app.battery5;

import app.battery.usage.HashUtils;

public final class BatteryEventEntity {
    public int batteryLevel;
    public int pluggedState;
    public int powerSavingState;
    public int powerState;
    public int jalviBexState;
    public long timeStamp;

    /**
     * Every field starts at -1, which getChargeState reads as code 0 because -1 is neither 0,
     * above 0 nor 1.
     */
    public BatteryEventEntity() {
        this(-1, -1, -1, -1, -1, -1L);
    }

    /**
     * Checks run in priority order: powerState 0 gives 3 even when plugged, then any pluggedState
     * above 0 gives 2, then powerSavingState 1 gives 1, otherwise 0; for example powerState 1 with
     * pluggedState 2 yields 2.
     */
    public final int getChargeState() {
        if (this.powerState == 0) {
            return 3;
        }
        if (this.pluggedState > 0) {
            return 2;
        }
        return this.powerSavingState == 1 ? 1 : 0;
    }

    public BatteryEventEntity(int batteryLevel, int pluggedState, int powerSavingState, int powerState, int jalviBexState, long timeStamp) {
        this.batteryLevel = batteryLevel;
        this.pluggedState = pluggedState;
        this.powerSavingState = powerSavingState;
        this.powerState = powerState;
        this.jalviBexState = jalviBexState;
        this.timeStamp = timeStamp;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof BatteryEventEntity)) {
                return false;
            }
            BatteryEventEntity batteryEventEntity = (BatteryEventEntity) obj;
            if (this.batteryLevel != batteryEventEntity.batteryLevel || this.pluggedState != batteryEventEntity.pluggedState || 
                    this.powerSavingState != batteryEventEntity.powerSavingState || this.powerState != batteryEventEntity.powerState || 
                    this.jalviBexState != batteryEventEntity.jalviBexState || this.timeStamp != batteryEventEntity.timeStamp) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Mixes all six fields that equals compares, so equal entities get equal hashes.
        return Long.hashCode(this.timeStamp) + HashUtils.hashInt(this.jalviBexState, HashUtils.hashInt(this.powerState, HashUtils.hashInt(this.powerSavingState, HashUtils.hashInt(this.pluggedState, Integer.hashCode(this.batteryLevel) * 31, 31), 31), 31), 31);
    }

    public final String toString() {
        return HashUtils.buildLabeledString(this.batteryLevel, this.pluggedState, "BatteryEventEntity(batteryLevel=", ", pluggedState=", ", powerSavingState=").toString() + this.powerSavingState + ", powerState=" + this.powerState + ", jalviBexState=" + this.jalviBexState + ", timeStamp=" + this.timeStamp + ")";
    }
}
