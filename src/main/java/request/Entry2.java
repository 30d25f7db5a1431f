package request;

public final class Entry2 {
    public final String key;
    public final String value;

    public Entry2(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * A null key reads back as "". value is returned as stored and may be null.
     */
    public final String getKey() {
        String key = this.key;
        return key == null ? "" : key;
    }
}
