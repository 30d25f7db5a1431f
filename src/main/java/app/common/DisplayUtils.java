package app.common;

import android.content.Context;
import android.os.PowerManager;

/**
 * Display state of the battery lists.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    /** True while the device's display is on. */
    public static boolean isEnabled(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager != null && powerManager.isInteractive();
    }
}
