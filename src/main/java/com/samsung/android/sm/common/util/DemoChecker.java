package com.samsung.android.sm.common.util;

import com.samsung.android.feature.SemFloatingFeature;

import app.compat.GlobalCompat;
import app.util.LocaleUtils;

/** Tells whether this device is a demo unit, from what the device itself holds (no settings). */
public final class DemoChecker {
    private DemoChecker() {
    }

    /** A demo unit: the CSC live-demo flag, the unpack feature, or an LDU sales code. */
    public static boolean isDemoDevice() {
        return GlobalCompat.getCscBoolean("CscFeature_Common_EnableLiveDemo") || SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_COMMON_SUPPORT_UNPACK") || LocaleUtils.isLduSalesCode();
    }
}
