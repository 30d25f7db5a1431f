package com.samsung.android.sm.anomaly.data;

/**
 * One anomaly detected for an app, as the detection history table keeps it (package_name, uid,
 * type, action, notified, detected_time), plus the marks the notification path sets while it
 * handles a fresh detection.
 */
public class AnomalyDetectionData {
    public String packageName;
    public int uid;
    /** The anomaly type (the history table's type column). */
    public int type;
    /** Where the detection came from: 0 the anomaly table, 1 the doze allow list. */
    public int action;
    public boolean notified;
    public long detectedTime;
    public long time;
    public int classification;
    public boolean excluded;
    public int anomalyType;
    public int prevType;
    public boolean listed;
    /** The detail text recorded with the anomaly. */
    public String detail;
    /** The category the anomaly was detected under. */
    public int category;

    public AnomalyDetectionData(String packageName) {
        this.packageName = packageName;
    }

    /** A detection for the app a package and uid name. */
    public AnomalyDetectionData(com.samsung.android.sm.core.data.PkgUid pkgUid) {
        this(pkgUid.packageName);
        this.uid = pkgUid.uid;
    }

    public long getTimestamp() {
        return detectedTime;
    }

    public long getAnomalyTime() {
        return detectedTime;
    }

    public long getTimeCreated() {
        return detectedTime;
    }

    public int getAnomalyCode() {
        return type;
    }

    public int getIssueKey() {
        return type;
    }

    public int getDetectionSource() {
        return action;
    }

    public int getIssueGroup() {
        return action;
    }
}
