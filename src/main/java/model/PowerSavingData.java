package model;

/**
 * Power saving settings in a backup: the main switch, and for each option whether the device
 * supports it and whether it is on, with the values the option keeps to restore afterwards.
 */
public final class PowerSavingData {
    public boolean powerModeMasterSwitchChecked;
    public boolean adaptiveSupported;
    public boolean adaptiveChecked;
    public boolean aodSupported;
    public boolean aodChecked;
    public boolean cpuLimitSupported;
    public boolean cpuLimitChecked;
    public boolean brightnessSupported;
    public boolean brightnessChecked;
    public boolean fiveGSupported;
    public boolean fiveGChecked;
    public boolean refreshRateSupported;
    public boolean refreshRateChecked;
    public int backupRefreshRate;
    public int backupRefreshRateCover;
    public boolean screenTimeoutSupported;
    public boolean screenTimeoutChecked;
    public int backupScreenOffTime;
    public boolean showNotificationSupported;
    public boolean showNotificationChecked;
    public boolean darkModeSupported;
    public boolean darkModeChecked;
    public int lastSecureUiNightModeBackup;
    public int nightModeBackup;
    public int nightThemeBackup;
    public int nightThemeScheduledBackup;
    public boolean mpsmSupported;
    public boolean mpsmChecked;
    public boolean ebsSupported;
    public boolean ebsChecked;
}
