package com.samsung.android.sm.common.util;

import android.os.SemSystemProperties;

/** Device features the security broadcasts depend on, read from the device's properties. */
public class DeviceFeatureChecker {
    /** The device runs the integrity measurement architecture: its property reads 1. */
    public boolean isTimaSupported() {
        return SemSystemProperties.getInt("ro.config.tima", 0) == 1;
    }
}
