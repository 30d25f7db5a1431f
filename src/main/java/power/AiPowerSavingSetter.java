package power;

import android.app.Activity;

/**
 * Activity state checks of the battery fix screens.
 */
public final class AiPowerSavingSetter {

    /** True while the activity is in the resumed state. */
    public static boolean isResumed(Activity activity) {
        return activity != null && activity.isResumed();
    }
}
