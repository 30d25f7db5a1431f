package app.request.queue;

import android.text.TextUtils;

import com.samsung.android.feature.SemFloatingFeature;

/**
 * Abstraction for AlreTo configuration values.
 */
public abstract class AlreToConfig {
    /**
     * Resolved once when the class loads. An empty or missing feature value falls back to the
     * default package name.
     */
    public static final String configPackageName = resolveConfigPackageName();

    /** The package whose screens the settings search rows open: the configured package. */
    public static final String settingsHostPackageName = configPackageName;

    public static String resolveConfigPackageName() {
        String packageName = SemFloatingFeature.getInstance()
                .getString("SEC_FLOATING_FEATURE_ALRETO_CONFIG_PACKAGE_NAME");
        if (TextUtils.isEmpty(packageName)) {
            packageName = "com.samsung.android.lool";
        }
        return packageName;
    }
}
