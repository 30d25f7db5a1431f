package deepsleep;

/** The text of an app's anomaly type in the deep sleep history lists. */
public final class AnomalyStringMapper {
    private AnomalyStringMapper() {
    }

    /** The cause text of an anomaly type, as the issue history tells it. */
    public static int getStringRes(int anomalyType) {
        return app.battery.anomaly.AnomalyStringMapper.map(anomalyType);
    }
}
