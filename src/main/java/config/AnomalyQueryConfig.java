package config;

/** The span of anomaly history that is read: the last seven days. */
public final class AnomalyQueryConfig {
    public static final long HISTORY_SPAN_MILLIS = 7L * 24 * 60 * 60 * 1000;

    private AnomalyQueryConfig() {
    }

    public static long getStartTime() {
        return System.currentTimeMillis() - HISTORY_SPAN_MILLIS;
    }
}
