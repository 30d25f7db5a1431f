package anomaly.display;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

public abstract class RangeUtils {
    /**
     * True when the screen size class is large or bigger.
     */
    public static boolean isLargeScreen(Context context) {
        return context.getResources().getConfiguration().isLayoutSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_LARGE);
    }

    /**
     * True when the current configuration lays out right to left.
     */
    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
