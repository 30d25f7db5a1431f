package lambda;

import com.samsung.android.sm.anomaly.data.AnomalyAppData;
import com.samsung.android.sm.anomaly.service.AnomalyNotificationService;

import java.util.function.Predicate;

import platform.ButtonStateUtils;

/** Keeps the anomaly apps of one user (the current user, when the service builds it). */
public final class ClassContext implements Predicate<Object> {
    public final AnomalyNotificationService service;
    public final int userId;

    public ClassContext(AnomalyNotificationService service, int userId) {
        this.service = service;
        this.userId = userId;
    }

    @Override
    public boolean test(Object obj) {
        return ButtonStateUtils.getUserId(((AnomalyAppData) obj).uid) == this.userId;
    }
}
