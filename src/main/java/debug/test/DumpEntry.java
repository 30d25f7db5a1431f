package debug.test;

/**
 * One dump row: key, value and a timestamp in epoch milliseconds.
 */
public final class DumpEntry {
    public String key;
    public long timeStamp;
    public String value;
}
