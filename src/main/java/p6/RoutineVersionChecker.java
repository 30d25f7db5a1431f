package p6;

import app.compat.DcFeatureConfig;

/**
 * Which battery protection routine screen this device takes: with the protection slider
 * ("support.battery.protection"), the routine's V3 screen that also takes the configured value;
 * otherwise the on/off dialog.
 */
public final class RoutineVersionChecker {
    private RoutineVersionChecker() {
    }

    public static boolean isV3Supported() {
        return DcFeatureConfig.isPropertyEnabled("support.battery.protection");
    }
}
