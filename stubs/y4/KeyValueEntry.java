// Stand-in for AndroidX Work's Preference entity (as y4.KeyValueEntry): one stored key and its long value.
package y4;

public final class KeyValueEntry {
    private final String key;
    private final Long value;

    public KeyValueEntry(String key, Long value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Long getValue() {
        return value;
    }
}
