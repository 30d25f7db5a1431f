package com.samsung.android.sm.anomaly.data;

import com.samsung.android.sm.core.data.AppData;

/**
 * An app that an anomaly was detected for: its app data, its uid and the anomaly's type.
 */
public class AnomalyAppData extends AppData {
    public int uid;
    public int anomalyType;
    public long detectedTime;

    public AnomalyAppData(String packageName) {
        super(packageName);
    }
}
