package app.dump;

import processing.tile.EnhancedCpuManager;

/** Enhanced processing (the faster CPU response setting) under the names its callers use. */
public final class EnhancePerformanceHelper {
    private EnhancePerformanceHelper() {
    }

    public static boolean isSupported() {
        return EnhancedCpuManager.isFeatureSupported();
    }

    public static boolean isEnhancedCpuSupported() {
        return isSupported();
    }

    public static boolean isEnhancedProcessingAvailable() {
        return isSupported();
    }
}
