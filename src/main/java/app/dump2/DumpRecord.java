package app.dump2;

/**
 * One dump entry: a timestamp plus a label and its value.
 */
public final class DumpRecord {
    public long timestamp;
    public String label;
    public String value;
}
