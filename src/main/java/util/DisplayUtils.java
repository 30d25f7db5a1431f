package util;

import android.util.Log;

/** The debug log of the screen-layout and view-tree readers. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
