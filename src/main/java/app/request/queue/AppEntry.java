package app.request.queue;

/**
 * Wrapper for App entry. Contains app label and score/timestamp for the app
 */
public final class AppEntry {
    public int rank;
    public double primaryScore;
    public double secondaryScore;
    public String name;
    /**
     * Defaults to 0, so under the default comparator key such entries sort after positive
     * timestamps.
     */
    public long timestamp = 0;
}
