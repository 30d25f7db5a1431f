package app.display;

import android.content.Context;
import android.content.res.Configuration;

import app.compat.DcFeatureConfig;

/** Screen checks for the widget settings screens. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    /** The screen is in landscape now. */
    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** The device is a tablet (its screen resources are the tablet ones). */
    public static boolean isTablet(Context context) {
        return DcFeatureConfig.isPropertyEnabled("screen.res.tablet");
    }
}
