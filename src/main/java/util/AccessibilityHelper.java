package util;

import android.content.Context;

import app.util.DisplayUtils;

/**
 * Layout choices of the app-list screens: one column on narrow screens (the selected apps then
 * show as a section inside the lists), a side panel beside the lists on wide ones.
 */
public final class AccessibilityHelper {
    private AccessibilityHelper() {
    }

    public static boolean useSingleColumn(Context context) {
        return !DisplayUtils.isWideScreen(context);
    }

    public static boolean shouldShowSelectedSection(Context context) {
        return useSingleColumn(context);
    }
}
