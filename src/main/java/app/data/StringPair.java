package app.data;

/** A target's name and version as a policy lists them; either may be null. */
public final class StringPair {
    public String key;
    public String value;

    public String getKey() {
        return this.key;
    }
}
