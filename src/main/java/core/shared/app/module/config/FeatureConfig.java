package core.shared.app.module.config;

import app.compat.DcFeatureConfig;

/** The app's feature switches, read where the app's feature config keeps them. */
public final class FeatureConfig {
    private FeatureConfig() {
    }

    public static boolean isSupported(String key) {
        return DcFeatureConfig.isPropertyEnabled(key);
    }
}
