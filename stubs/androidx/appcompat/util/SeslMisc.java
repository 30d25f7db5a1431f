// Stand-in for the SESL theme helpers: whether the context's theme is light, and whether a theme overlay applies.
package androidx.appcompat.util;

import android.content.Context;
import android.provider.Settings;
import android.util.TypedValue;

public final class SeslMisc {
    private SeslMisc() {
    }

    public static boolean isLightTheme(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.isLightTheme, value, true)) {
            return value.data != 0;
        }
        return true;
    }

    public static boolean isOverlayThemeApplied(Context context) {
        String theme = Settings.System.getString(context.getContentResolver(), "current_sec_active_themepackage");
        return theme != null && !theme.isEmpty();
    }
}
