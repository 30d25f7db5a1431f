package app.zalbemex;

/** System events the test menu can raise. */
public enum SysEventType {
    BATTERY_EVENT_TEST,
    ANTI_MALWARE_SHOW_THREAT_NOTIFICATION_ACTION
}
