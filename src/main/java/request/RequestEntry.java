package request;

public final class RequestEntry {
    public final String key;
    public final String value;

    public RequestEntry(String str, String str2) {
        this.key = str;
        this.value = str2;
    }

    /**
     * A null key reads back as "". value is returned as stored and may be null.
     */
    public final String getKey() {
        String str = this.key;
        return str == null ? "" : str;
    }
}
