/*
 * Mutable holder for one tracked event; EventTracker.handleEvent fills it through the
 * four-argument constructor and hands it to the dispatcher.
 */
package app.velmelin.utils;

public final class EventRecord {
    /** The row id, when read back from the log table. */
    public String id;
    public String name;
    public long timestamp;
    public String payload;
    public int type;

    /**
     * Reorders the arguments and leaves name empty.
     */
    public EventRecord(int type, String payload, long timestamp) {
        this("", timestamp, type, payload);
    }

    public EventRecord(String name, long timestamp, int type, String payload) {
        this.name = name;
        this.timestamp = timestamp;
        this.payload = payload;
        this.type = type;
    }

    public EventRecord() {
    }
}
