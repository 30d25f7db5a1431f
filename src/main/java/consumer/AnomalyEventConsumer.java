package consumer;

import com.samsung.android.sm.anomaly.data.AnomalyAppData;
import com.samsung.android.sm.anomaly.service.AnomalyNotificationService;

import java.util.function.Consumer;

import app.anomaly.AnomalyAppLoader;

/**
 * Keeps each classified anomaly app as an open anomaly of its action: kind 0 the deep sleep
 * anomalies, kind 1 those to optimize.
 */
public final class AnomalyEventConsumer implements Consumer<AnomalyAppData> {
    public final AnomalyNotificationService service;
    public final AnomalyAppLoader loader;
    public final int kind;

    public AnomalyEventConsumer(AnomalyNotificationService service, AnomalyAppLoader loader, int kind) {
        this.service = service;
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public void accept(AnomalyAppData data) {
        loader.addAnomalyApp(service.context, data, kind);
    }
}
