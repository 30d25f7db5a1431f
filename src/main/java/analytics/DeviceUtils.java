package analytics;

import android.content.Context;

import com.samsung.android.sm.base.AnalyticsLogger;

/** Analytics events of the device pages. */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** An event of screenId with its detail. */
    public static void logEvent(Context context, String screenId, String eventId, String detail) {
        AnalyticsLogger.insertLog(screenId, eventId, detail);
    }
}
