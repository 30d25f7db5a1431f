package app.anomaly;

/** Cached anomaly results of this process, which the history reader drops after each read. */
public final class AnomalyState {
    public Object cachedInfo;
    public Object cachedData;
}
