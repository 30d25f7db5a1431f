package kd;

import java.util.ArrayList;

import scpmdata.ScpmData;

/**
 * The suspicious-apps policy as SuspiciousAppsSettingParser reads it. A new setting is the
 * fallback when no policy is available: switch off, version 0, empty lists.
 */
public class ScpmSetting extends ScpmData {
    public boolean masterSwitch;
    public int minNumOfSuspiciousApps;
    public int adjNotExceeding;
    public double batteryUsageThreshold;
    public long foregroundUsageTimeThreshold;
    public boolean checkAppAlarmSetting;
    public int firstAlertPeriod;
    public int secondAlertPeriod;
    public final ArrayList<String> suspiciousApps = new ArrayList<>();
    public final ArrayList<String> deepSleepList = new ArrayList<>();
    public final ArrayList<String> tmList = new ArrayList<>();

    /**
     * One line with every value, for logs and dumps.
     */
    public String describe() {
        return "policy_version : " + policyVersion
                + ", master_switch : " + masterSwitch
                + ", min_num_of_suspicous_apps : " + minNumOfSuspiciousApps
                + ", adj_not_exceeding : " + adjNotExceeding
                + ", battery_usage_threshold : " + batteryUsageThreshold
                + ", foreground_usage_time_threshold : " + foregroundUsageTimeThreshold
                + ", check_app_alarm_setting : " + checkAppAlarmSetting
                + ", first_alert_period : " + firstAlertPeriod
                + ", second_alert_period : " + secondAlertPeriod;
    }
}
