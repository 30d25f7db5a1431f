package app.battery5;

/**
 * Read-side metrics plus a level setter; implementers may return defaults, as BaseMetrics does.
 */
public interface Metrics {
    public abstract String getName();
    public abstract double getRatio();
    public abstract int getLevel();
    public abstract int getCount();

    public void setLevel(int level);
    public int getCapacity();

    /** Why the app is restricted; none by default. */
    public default String getReason() {
        return null;
    }

    /** The restriction priority of the entry; 0 unless the entry keeps one. */
    public default int getPriority() {
        return 0;
    }
}
