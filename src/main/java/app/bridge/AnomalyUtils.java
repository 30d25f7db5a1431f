package app.bridge;

import com.samsung.android.sm.anomaly.data.AnomalyAppData;

/** Text of an anomaly row as the anomaly lists show it. */
public final class AnomalyUtils {
    private AnomalyUtils() {
    }

    /** The app's package, then its anomaly type, uid and detail: "pkg type=2 uid=10123 detail". */
    public static String toSummary(AnomalyAppData data) {
        return data.packageName + " type=" + data.anomalyType + " uid=" + data.uid + " " + data.detail;
    }
}
