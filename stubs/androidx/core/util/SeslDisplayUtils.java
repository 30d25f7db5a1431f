// Stand-in for the SESL display helpers: whether the device runs in desktop (desk dock) mode.
package androidx.core.util;

import android.content.Context;
import android.content.res.Configuration;

public final class SeslDisplayUtils {
    private SeslDisplayUtils() {
    }

    public static boolean isDexEnabled(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK)
                == Configuration.UI_MODE_TYPE_DESK;
    }
}
