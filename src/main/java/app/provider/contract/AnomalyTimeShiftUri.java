package app.provider.contract;

import android.net.Uri;

/**
 * The app's main provider route that shifts the stored anomaly times by the shift_time value.
 */
public final class AnomalyTimeShiftUri {
    public static final Uri CONTENT_URI = Uri.parse("content://com.samsung.android.sm/AnomalyTimeShift");

    private AnomalyTimeShiftUri() {
    }
}
