// Stand-in for the phone platform's CSC (country / sales code) feature table: values come from FeatureStore.
package com.samsung.android.feature;

public final class SemCscFeature {
    private static final SemCscFeature INSTANCE = new SemCscFeature();

    private SemCscFeature() {}

    public static SemCscFeature getInstance() { return INSTANCE; }

    public boolean getBoolean(String key) { return FeatureStore.getBoolean(key, false); }
    public boolean getBoolean(String key, boolean def) { return FeatureStore.getBoolean(key, def); }
    public String getString(String key) { return FeatureStore.getString(key, ""); }
    public String getString(String key, String def) { return FeatureStore.getString(key, def); }
}
