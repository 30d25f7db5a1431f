package com.samsung.android.sm.common.util;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

/** Display checks of the power share notifications. */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    /** True when the context's display is not the default one (the cover screen of a folded device). */
    public static boolean needsDefaultDisplay(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm != null && wm.getDefaultDisplay().getDisplayId() != Display.DEFAULT_DISPLAY;
    }
}
