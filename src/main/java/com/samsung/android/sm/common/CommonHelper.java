package com.samsung.android.sm.common;

import android.content.Context;
import android.content.res.Configuration;

/** The app's common helpers (the window, size text and list helpers) under the name these callers use; the members are those of CommonUtils. */
public class CommonHelper extends com.samsung.android.sm.common.CommonUtils {
    private CommonHelper() {
    }

    /** A list's outline stroke is left out under the night theme. */
    public static boolean shouldDisableOutlineStroke(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }
}
