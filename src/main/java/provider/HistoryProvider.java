package provider;

import android.net.Uri;

import app.provider.contract.AnomalyDetectionHistoryColumns;

/** The anomaly detection history rows (package, uid, type, action, notified, detected time) of the main provider. */
public final class HistoryProvider {
    public static final Uri CONTENT_URI = AnomalyDetectionHistoryColumns.CONTENT_URI;

    private HistoryProvider() {
    }
}
