// Stand-in for the design library's floating feature reader, which callers reach by reflection
// (hidden_getString): answers from the same FeatureStore as the platform's SemFloatingFeature.
package com.samsung.sesl.feature;

import com.samsung.android.feature.FeatureStore;

public final class SemFloatingFeature {
    private SemFloatingFeature() {}

    public static String hidden_getString(String key, String def) { return FeatureStore.getString(key, def); }
}
