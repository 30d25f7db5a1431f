package com.samsung.android.sm.view;

import android.content.Context;
import android.provider.Settings;

import app.ui.widget.RoundedCornerUtils;

/**
 * Theme and layout-direction checks shared by the views of this package.
 */
public final class ThemeUtil {
    private ThemeUtil() {
    }

    public static boolean isRtl() {
        return RoundedCornerUtils.isRtlLocale();
    }

    /**
     * True when the system "show button shapes" setting is on (value 1).
     */
    public static boolean isButtonShapeEnabled(Context context) {
        return Settings.System.getInt(context.getContentResolver(), "show_button_background", 0) == 1;
    }
}
