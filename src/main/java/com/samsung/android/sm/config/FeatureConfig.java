package com.samsung.android.sm.config;

import app.compat.DcFeatureConfig;

/** The app's feature switches, read where the app's feature config keeps them. */
public final class FeatureConfig {
    private FeatureConfig() {
    }

    public static boolean isEnabled(String key) {
        return DcFeatureConfig.isPropertyEnabled(key);
    }

    public static boolean isFeatureEnabled(String key) {
        return DcFeatureConfig.isPropertyEnabled(key);
    }
}
