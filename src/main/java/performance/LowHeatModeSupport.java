package performance;

import android.content.Context;
import android.provider.Settings;

import com.samsung.android.feature.SemFloatingFeature;

/**
 * Performance optimization (the low heat mode): offered where the platform feature says so, and
 * switched through the global setting sem_low_heat_mode (0 standard, 1 comfort).
 */
public final class LowHeatModeSupport {
    private final Context context;

    public LowHeatModeSupport(Context context) {
        this.context = context;
    }

    public static boolean isSupported() {
        return SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_SYSTEM_SUPPORT_LOW_HEAT_MODE");
    }

    public static boolean isLowHeatModeSupported() {
        return isSupported();
    }

    public static boolean isAvailable() {
        return isSupported();
    }

    public int getMode() {
        return Settings.Global.getInt(context.getContentResolver(), "sem_low_heat_mode", 0);
    }

    public void setMode(int mode) {
        Settings.Global.putInt(context.getContentResolver(), "sem_low_heat_mode", mode);
    }
}
