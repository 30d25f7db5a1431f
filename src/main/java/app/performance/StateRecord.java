/*
 * Mutable holder of eight public fields with no behavior; both lists start null.
 */
package app.performance;

import java.util.ArrayList;

public final class StateRecord {
    public String label;
    public int mode;
    public String path;
    public long timestamp;
    public String token;
    public String version;
    public ArrayList entries;
    public ArrayList pendingEntries;
}
