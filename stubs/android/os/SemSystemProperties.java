// Stand-in for the phone platform's system property access (android.os.SemSystemProperties):
// reads and writes the in-memory FeatureStore; unset keys give the caller's default, else "" / 0.
package android.os;

import com.samsung.android.feature.FeatureStore;

public final class SemSystemProperties {
    private SemSystemProperties() {}

    public static String get(String key) { return FeatureStore.getString(key, ""); }
    public static String get(String key, String def) { return FeatureStore.getString(key, def); }
    public static int getInt(String key, int def) { return FeatureStore.getInt(key, def); }
    public static void set(String key, String value) { FeatureStore.set(key, value); }

    public static String getSalesCode() { return get("ro.csc.sales_code"); }
    public static String getCountryCode() { return get("ro.csc.country_code"); }
    public static String getCountryIso() { return get("ro.csc.countryiso_code"); }
}
