package utils;

import android.app.Activity;

import app.analytics.util.AppUtils;
import app.util.ActionBarUtils;

/**
 * Which action bar entries a screen shows for the way it was opened.
 */
public final class ScreenModeUtils {
    private ScreenModeUtils() {
    }

    /** The Up button is hidden while the screen is embedded beside its caller in a split layout. */
    public static boolean hidesHomeButton(Activity activity) {
        return AppUtils.isActivityEmbedded(activity);
    }

    /** The settings search entry is hidden when the screen was opened from Settings. */
    public static boolean hidesSearchMenu(Activity activity) {
        return ActionBarUtils.isOpenedFromSettings(activity);
    }
}
