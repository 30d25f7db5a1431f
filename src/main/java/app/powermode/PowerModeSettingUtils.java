package app.powermode;

import android.content.Context;
import android.util.SparseArray;

import app.powermode3.PowerModeAnimation;
import app.powermode3.PowerModeBlur;

/** Helpers for the power mode settings table. */
public final class PowerModeSettingUtils {
    private PowerModeSettingUtils() {
    }

    /**
     * Adds the power mode's animation setting under animationKey and its blur setting under
     * blurKey, each built on its own context.
     */
    public static void putExtraSettings(Context animationContext, SparseArray settings, int animationKey, Context blurContext, int blurKey) {
        settings.put(animationKey, new PowerModeAnimation(animationContext));
        settings.put(blurKey, new PowerModeBlur(blurContext));
    }
}
