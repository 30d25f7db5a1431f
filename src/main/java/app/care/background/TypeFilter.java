package app.care.background;

import com.samsung.android.sm.anomaly.data.AnomalyAppData;
import com.samsung.android.sm.anomaly.service.AnomalyNotificationService;
import com.samsung.android.sm.score.data.DetailItem;

import java.util.ArrayList;
import java.util.function.Predicate;

/**
 * The constructor chosen sets kind. The list constructor matches DetailItem by type and exclusion.
 * The service constructor delegates to shouldKeepApp for AnomalyAppData.
 */
public final class TypeFilter implements Predicate {
    public final Object owner;
    public final int kind;
    public final int type;

    public TypeFilter(AnomalyNotificationService anomalyNotificationService, int i) {
        this.kind = 1;
        this.owner = anomalyNotificationService;
        this.type = i;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                DetailItem detailItem = (DetailItem) obj;
                // Keeps items whose type equals type and whose pkgUid is not in the list.
                return detailItem.type == this.type && !((ArrayList) this.owner).contains(detailItem.pkgUid);
            default:
                return AnomalyNotificationService.shouldKeepApp((AnomalyNotificationService) this.owner, this.type, (AnomalyAppData) obj);
        }
    }
    public TypeFilter(ArrayList arrayList, int i) {
        this.kind = 0;
        this.type = i;
        this.owner = arrayList;
    }
}
