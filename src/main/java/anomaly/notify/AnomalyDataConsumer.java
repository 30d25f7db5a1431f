/*
 * Turns each anomaly record it receives into an AnomalyDetectionData and hands it to
 * AnomalyAppLoader, using the notification service's context. The record's key, built by
 * AnomalyClassification.keyOf, is used twice: to look up the classification in the detector's map,
 * and to decide whether the entry is marked excluded.
 */
package anomaly.notify;

import com.samsung.android.sm.anomaly.data.AnomalyAppData;
import com.samsung.android.sm.anomaly.data.AnomalyDetectionData;
import com.samsung.android.sm.anomaly.service.AnomalyNotificationService;

import java.util.Set;
import java.util.function.Consumer;

import classification.AnomalyClassification;
import app.anomaly.AnomalyAppLoader;

public final class AnomalyDataConsumer implements Consumer<AnomalyAppData> {
    public final AnomalyNotificationService service;
    public final AnomalyClassification detector;
    /**
     * Both key sets are matched against keyOf of each record, and a hit in either one marks that
     * record excluded.
     */
    public final Set<String> excludedKeys;
    public final Set<String> ignoredKeys;

    public AnomalyDataConsumer(AnomalyNotificationService anomalyNotificationService, AnomalyClassification anomalyClassification, Set<String> set, Set<String> set2) {
        this.service = anomalyNotificationService;
        this.detector = anomalyClassification;
        this.excludedKeys = set;
        this.ignoredKeys = set2;
    }

    @Override
    public void accept(AnomalyAppData anomalyAppData) {
        AnomalyNotificationService notificationService = this.service;
        int i = AnomalyNotificationService.DEFAULT_TYPE;
        AnomalyDetectionData anomalyDetectionData = new AnomalyDetectionData(anomalyAppData.packageName);
        anomalyDetectionData.uid = anomalyAppData.uid;
        anomalyDetectionData.type = anomalyAppData.type;
        anomalyDetectionData.time = anomalyAppData.time;
        String key = AnomalyClassification.keyOf(anomalyAppData);
        Integer num = (Integer) this.detector.classifications.get(AnomalyClassification.keyOf(anomalyAppData));
        // A key missing from the classifications map gives -1, so a null is never unboxed.
        anomalyDetectionData.classification = num != null ? num.intValue() : -1;
        anomalyDetectionData.excluded = this.excludedKeys.contains(key) || this.ignoredKeys.contains(key);
        // A new loader is created for every record, and the service's context is read each time
        // accept runs.
        new AnomalyAppLoader().handleDetection(notificationService.context, anomalyDetectionData);
    }
}
