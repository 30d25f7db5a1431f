package util;

import android.content.Context;

import app.ui.widget.RoundedCornerUtils;

/** Context-dependent looks of the settings screens. */
public final class ContextUtils {
    private ContextUtils() {
    }

    /** The color of the rounded corners of a settings screen. */
    public static int getCornerColor(Context context) {
        return RoundedCornerUtils.getRoundedCornerColor(context);
    }
}
