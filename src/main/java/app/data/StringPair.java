package app.data;

/**
 * A key and its value, as read from a policy entry.
 */
public final class StringPair {
    public String key;
    public String value;

    /** The key, or "" when none was set. */
    public final String getKey() {
        return this.key != null ? this.key : "";
    }
}
