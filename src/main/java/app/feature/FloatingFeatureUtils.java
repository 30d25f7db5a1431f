package app.feature;

import com.samsung.android.feature.SemFloatingFeature;

/** Reads the device's floating feature values. */
public final class FloatingFeatureUtils {
    private FloatingFeatureUtils() {
    }

    /** The value of the feature key; an empty value counts as missing and gives null. */
    public static String getString(String key) {
        String value = SemFloatingFeature.getInstance().getString(key);
        return value == null || value.isEmpty() ? null : value;
    }
}
