package model;

/** Battery sharing settings in a backup: wireless sharing on (1) or off (0) and its battery limit. */
public final class PririDexData {
    public int wirelessCharge;
    public int txBatteryLimit;
    public String timestamp;

    @Override
    public String toString() {
        return "PririDexData{wirelessCharge=" + wirelessCharge + ", txBatteryLimit=" + txBatteryLimit
                + ", timestamp=" + timestamp + "}";
    }
}
