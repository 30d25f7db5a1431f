package common;

import android.content.Context;

import anomaly.display.RangeUtils;

/** Display state the classic widgets follow. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    /** True while the device is in night (dark) mode, when a widget that follows it draws dark. */
    public static boolean isTurnedOff(Context context) {
        return RangeUtils.isNightMode(context);
    }
}
