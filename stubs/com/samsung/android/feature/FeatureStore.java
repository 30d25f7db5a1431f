// Stand-in for the phone platform's feature and property tables: one in-memory store behind
// SemFloatingFeature, SemCscFeature, SemCarrierFeature and SemSystemProperties. Tests set values here;
// an unset key answers with the caller's default, else off / empty.
package com.samsung.android.feature;

import java.util.concurrent.ConcurrentHashMap;

public final class FeatureStore {
    private static final ConcurrentHashMap<String, String> VALUES = new ConcurrentHashMap<>();

    private FeatureStore() {}

    public static void set(String key, Object value) {
        if (value == null) VALUES.remove(key); else VALUES.put(key, String.valueOf(value));
        com.samsung.android.compat.SemBuild.VERSION.reload();
    }

    public static void remove(String key) {
        VALUES.remove(key);
        com.samsung.android.compat.SemBuild.VERSION.reload();
    }

    public static void clear() {
        VALUES.clear();
        com.samsung.android.compat.SemBuild.VERSION.reload();
    }

    public static String get(String key) { return key == null ? null : VALUES.get(key); }

    public static String getString(String key, String def) {
        String v = get(key);
        return v != null ? v : def;
    }

    public static boolean getBoolean(String key, boolean def) {
        String v = get(key);
        if (v == null) return def;
        return "true".equalsIgnoreCase(v) || "1".equals(v) || "on".equalsIgnoreCase(v);
    }

    public static int getInt(String key, int def) {
        String v = get(key);
        if (v == null) return def;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
