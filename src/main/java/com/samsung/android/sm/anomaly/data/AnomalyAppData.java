package com.samsung.android.sm.anomaly.data;

import com.samsung.android.sm.core.data.AppData;

/**
 * An app that an anomaly was detected for: its app data, its uid and the anomaly's type, whether
 * it was restricted automatically, and the reason number the detection gave (5 an app built
 * before O, 10 unused and deleted since O).
 */
public class AnomalyAppData extends AppData {
    public int uid;
    public int anomalyType;
    public long detectedTime;
    public int autoRestriction;
    public int unusedReason;
    /** The issue type the anomaly was notified under. */
    public int notified;
    /** The detail text recorded with the anomaly. */
    public String detail;
    /** The category the anomaly was detected under. */
    public int category;

    public AnomalyAppData(String packageName) {
        super(packageName);
    }
}
