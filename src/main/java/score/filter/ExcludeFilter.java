/*
 * A Predicate with two modes chosen by constructor. Over DetailItem it passes items whose score
 * equals the stored type and whose pkgUid is absent from the given list. Over AnomalyAppData it
 * defers to AnomalyNotificationService.shouldKeepApp with the stored service and type.
 */
package score.filter;

import com.samsung.android.sm.anomaly.data.AnomalyAppData;
import com.samsung.android.sm.anomaly.service.AnomalyNotificationService;
import com.samsung.android.sm.score.data.DetailItem;

import java.util.ArrayList;
import java.util.function.Predicate;

public final class ExcludeFilter implements Predicate {
    public final int kind;
    /**
     * Holds either the list of pkgUids or the service, depending on kind, and test casts it to
     * match.
     */
    public final Object source;
    public final int type;

    public ExcludeFilter(ArrayList listedPkgUids, int type) {
        this.kind = 0;
        this.type = type;
        this.source = listedPkgUids;
    }

    public ExcludeFilter(AnomalyNotificationService anomalyNotificationService, int type) {
        this.kind = 1;
        this.source = anomalyNotificationService;
        this.type = type;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object item) {
        switch (this.kind) {
            case 0:
                DetailItem detailItem = (DetailItem) item;
                // For example, with type 2, an item of score 2 whose pkgUid is in the list fails,
                // while an unlisted one passes. The stored list is read on every call, so later
                // changes to it change the results.
                return detailItem.score == this.type && !((ArrayList) this.source).contains(detailItem.pkgUid);
            default:
                return AnomalyNotificationService.shouldKeepApp((AnomalyNotificationService) this.source, this.type, (AnomalyAppData) item);
        }
    }
}
