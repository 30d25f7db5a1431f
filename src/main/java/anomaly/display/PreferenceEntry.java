package anomaly.display;

/**
 * One row of the work database's Preference table: a key and its long value (null for none).
 */
public final class PreferenceEntry {
    public final String key;
    public final Long value;

    public PreferenceEntry(String key, Long value) {
        this.key = key;
        this.value = value;
    }
}
