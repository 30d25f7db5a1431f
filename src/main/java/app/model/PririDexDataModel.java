/*
 * Holds power-sharing support (0 by default), a battery limit (-1 until set) and a timestamp, and
 * formats all three for logging.
 */
package app.model;

public final class PririDexDataModel {
    public int powerSharingSupported = 0;
    public int batteryLimit = -1;
    public String timeStamp = null;

    @Override
    public final String toString() {
        return "buildPririDexDataModel() timeStamp : " + this.timeStamp + ", isPowerSharingSupport : " + this.powerSharingSupported + ", pririDexBatteryLimit : " + this.batteryLimit;
    }
}
