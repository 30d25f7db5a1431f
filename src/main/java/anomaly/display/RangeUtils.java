package anomaly.display;

import android.content.Context;
import android.content.res.Configuration;

public abstract class RangeUtils {
    /**
     * True when the screen size class is large or bigger.
     */
    public static boolean isLargeScreen(Context context) {
        return context.getResources().getConfiguration().isLayoutSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_LARGE);
    }
}
