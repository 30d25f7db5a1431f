package app.dump2;

/**
 * One dump entry: a key and its value, with a timestamp (negative when it has none).
 */
public final class DumpRecord {
    public long timeStamp;
    public String key;
    public String value;
}
