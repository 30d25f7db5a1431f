package com.samsung.android.sm.common;

import android.content.Context;

/**
 * Small helpers shared across the app's screens.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    /**
     * Pixels per sp: the display density times the user's font scale.
     */
    public static float getScaledDensity(Context context) {
        return context.getResources().getDisplayMetrics().scaledDensity;
    }
}
