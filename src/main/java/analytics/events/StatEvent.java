/*
 * Plain holder for one recorded statistic, with a name, a timestamp, a details string and an
 * integer kind, all public and mutable.
 */
package analytics.events;

public final class StatEvent {
    public String name;
    public long timestamp;
    public String details;
    public int kind;

    /**
     * Leaves name empty; note that kind comes first here but third in the four-argument form.
     */
    public StatEvent(int i, String details2, long timestamp) {
        this("", timestamp, i, details2);
    }

    public StatEvent(String name, long timestamp, int i, String details2) {
        this.name = name;
        this.timestamp = timestamp;
        this.details = details2;
        this.kind = i;
    }

    public StatEvent() {
    }
}
