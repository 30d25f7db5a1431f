package app.common;

import java.util.LinkedHashMap;

import app.glance2.GlanceHelper;

/** Device checks and test values of the developer test menus. */
public final class DeviceTestUtils {
    private DeviceTestUtils() {
    }

    /** The lock screen fail feature comes with platform version 18.0. */
    public static boolean isLockscreenFailSupported() {
        return GlanceHelper.isSeslAtLeast180000();
    }

    public static LinkedHashMap<String, Object> createBatteryDefaults() {
        return GlanceHelper.createBatteryDefaults();
    }
}
