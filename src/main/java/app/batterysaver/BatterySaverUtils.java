package app.batterysaver;

import android.content.Context;

import com.samsung.android.sm.common.CommonUtils;

/** The platform's battery saver, whichever mode turned it on. */
public final class BatterySaverUtils {
    private BatterySaverUtils() {
    }

    /** Battery saver is on. */
    public static boolean isEnabled(Context context) {
        return CommonUtils.isPowerSavingOn(context);
    }
}
