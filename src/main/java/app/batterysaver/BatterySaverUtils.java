package app.batterysaver;

import android.content.Context;
import android.os.PowerManager;

/** The platform's battery saver, whichever mode turned it on. */
public final class BatterySaverUtils {
    private BatterySaverUtils() {
    }

    /** Battery saver is on. */
    public static boolean isEnabled(Context context) {
        PowerManager powerManager = context.getSystemService(PowerManager.class);
        return powerManager != null && powerManager.isPowerSaveMode();
    }
}
