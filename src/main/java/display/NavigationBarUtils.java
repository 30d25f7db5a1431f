package display;

import android.content.Context;
import androidx.core.graphics.Insets;

/** Reads the height the navigation bar takes at the bottom of the window. */
public final class NavigationBarUtils {
    private NavigationBarUtils() {
    }

    /** The bottom of the navigation bar insets, in pixels; 0 when the bar is hidden. */
    public static int getNavigationBarHeight(Context context, Insets insets) {
        return insets == null ? 0 : insets.bottom;
    }
}
