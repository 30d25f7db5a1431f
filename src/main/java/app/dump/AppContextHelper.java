package app.dump;

import android.content.Context;

import processing.tile.ProcessingSpeedManager;

/**
 * Processing speed under the names its screen, search and dumps use: whether the device has it,
 * and the mode stored in "enhanced_processing" (0 standard, 1 high, 2 maximum).
 */
public final class AppContextHelper {
    private final ProcessingSpeedManager manager;

    public AppContextHelper(Context context) {
        this.manager = new ProcessingSpeedManager(context);
    }

    public static boolean isSupported() {
        return ProcessingSpeedManager.isFeatureSupported();
    }

    public static boolean isProcessingSpeedSupported() {
        return isSupported();
    }

    public static boolean isProcessingSpeedAvailable() {
        return isSupported();
    }

    public int currentMode() {
        return manager.getMode();
    }
}
