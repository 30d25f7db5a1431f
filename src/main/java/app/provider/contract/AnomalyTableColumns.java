package app.provider.contract;

import android.net.Uri;

/**
 * The anomaly table of the app's main provider.
 */
public final class AnomalyTableColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.samsung.android.sm/AnomalyTable");

    private AnomalyTableColumns() {
    }
}
