// Stand-in for the phone platform's per-SIM-slot carrier feature table: values come from FeatureStore.
// A key set for one slot is stored as "<slot>:<key>"; a key set without a slot answers for every slot.
package com.samsung.android.feature;

public final class SemCarrierFeature {
    /** Store key of a slot's carrier id; unset means an unknown carrier (-1). */
    public static final String CARRIER_ID_KEY = "CarrierFeature_CarrierId";

    private static final SemCarrierFeature INSTANCE = new SemCarrierFeature();

    private SemCarrierFeature() {}

    public static SemCarrierFeature getInstance() { return INSTANCE; }

    private static String value(int slot, String key) {
        String v = FeatureStore.get(slot + ":" + key);
        return v != null ? v : FeatureStore.get(key);
    }

    public String getString(int slot, String key, String def, boolean refresh) {
        String v = value(slot, key);
        return v != null ? v : def;
    }

    public int getCarrierId(int slot, boolean refresh) {
        String v = value(slot, CARRIER_ID_KEY);
        if (v == null) return -1;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
