package com.samsung.android.sm.common.util;

/**
 * The device's form (the members of DeviceInfoUtils) under the name the power share code uses;
 * a foldable carries a second, cover display.
 */
public final class DeviceFeatures extends app.util.DeviceInfoUtils {
    private DeviceFeatures() {
    }

    public static boolean hasSubDisplay() {
        return isFoldable();
    }
}
