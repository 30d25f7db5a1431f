// Stand-in for the phone platform's floating feature table: values come from FeatureStore.
package com.samsung.android.feature;

public final class SemFloatingFeature {
    private static final SemFloatingFeature INSTANCE = new SemFloatingFeature();

    private SemFloatingFeature() {}

    public static SemFloatingFeature getInstance() { return INSTANCE; }

    public boolean getBoolean(String key) { return FeatureStore.getBoolean(key, false); }
    public boolean getBoolean(String key, boolean def) { return FeatureStore.getBoolean(key, def); }
    public int getInt(String key) { return FeatureStore.getInt(key, 0); }
    public int getInt(String key, int def) { return FeatureStore.getInt(key, def); }
    public String getString(String key) { return FeatureStore.getString(key, ""); }
    public String getString(String key, String def) { return FeatureStore.getString(key, def); }
}
