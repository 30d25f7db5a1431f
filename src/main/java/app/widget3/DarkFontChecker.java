/*
 * Decides from the system need_dark_font setting and a level value whether dark text is needed,
 * with type choosing how the two combine.
 */
package app.widget3;

import android.app.WallpaperManager;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

public final class DarkFontChecker {
    public static boolean isDarkFontNeeded(Context context, int type, int level) {
        boolean wallpaperSupported;
        boolean needDarkFont;
        try {
            wallpaperSupported = WallpaperManager.getInstance(context).isWallpaperSupported();
        } catch (Exception e) {
            Log.e("SmWidgetViewUtil", "WallpaperManager is not supported:", e);
            wallpaperSupported = false;
        }
        if (!wallpaperSupported) {
            // Without wallpaper support any positive value counts, read for user 0; otherwise only
            // exactly 1 does.
            needDarkFont = Settings.System.getIntForUser(context.getContentResolver(), "need_dark_font", 0, 0) > 0;
        } else if (Settings.System.getInt(context.getContentResolver(), "need_dark_font", 0) == 1) {
            needDarkFont = true;
        } else {
            needDarkFont = false;
        }
        // Type 0: dark when the setting asks or level is 50 or more, e.g. level 70 gives true.
        // Type 1: dark only when the setting asks and level is below 50. Other types always true.
        if (type == 0) {
            if (!needDarkFont && level < 50) {
                return false;
            }
            return true;
        } else if (type != 1) {
            return true;
        } else {
            if (!needDarkFont || level >= 50) {
                return false;
            }
            return true;
        }
    }
}
