package util;

import android.content.Context;

import com.samsung.android.sm.base.AnalyticsLogger;

/**
 * Event logging of the app error dialogs: a screen id and an event id (with an optional detail,
 * such as the package) go to the analytics log.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static void logEvent(Context context, String screenId, String eventId) {
        AnalyticsLogger.logEvent(screenId, eventId);
    }

    public static void logEventWithDetail(Context context, String screenId, String eventId, String detail) {
        AnalyticsLogger.logEventWithDetail(screenId, eventId, detail);
    }
}
