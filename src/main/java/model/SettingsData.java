package model;

/** Battery and charging settings in a backup, each as its stored setting value. */
public final class SettingsData {
    public int adaptiveFastCharging;
    public int lowHeatMode;
    public int fastWirelessCharging;
    public int protectBattery;
    public int maximumThreshold;
    public int autoDimScreen;
    public int intelligenceFrequentAlertAppDetection;
}
