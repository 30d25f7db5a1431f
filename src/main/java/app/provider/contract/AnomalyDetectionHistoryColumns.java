package app.provider.contract;

import android.net.Uri;

/**
 * The anomaly detection history table of the app's main provider.
 */
public final class AnomalyDetectionHistoryColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.samsung.android.sm/AnomalyDetectionHistoryData");

    private AnomalyDetectionHistoryColumns() {
    }
}
