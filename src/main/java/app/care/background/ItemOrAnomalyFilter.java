/*
 * Predicate with two tests picked by kind, each expecting its own owner and extra types. Kind 0
 * keeps DetailItems whose rank is in SortedItemIds.itemNames and that are not already in the extra
 * list. Any other kind keeps AnomalyAppData apps that AppRestrictUtil reports as doze-restricted.
 * Owner and extra are cast on every test, so pairing a kind with the wrong objects throws
 * ClassCastException.
 */
package app.care.background;

import android.content.Context;

import com.samsung.android.sm.anomaly.data.AnomalyAppData;
import com.samsung.android.sm.common.utils.AppRestrictUtil;
import com.samsung.android.sm.score.data.DetailItem;

import anomaly.AnomalyReasons;
import dashboard.model.SortedItemIds;

import java.util.List;
import java.util.function.Predicate;

public final class ItemOrAnomalyFilter implements Predicate {
    public final Object owner;
    public final Object extra;
    public final int kind;

    public ItemOrAnomalyFilter(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.extra = obj2;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                OptDataHandler optDataHandler = (OptDataHandler) this.owner;
                List list = (List) this.extra;
                DetailItem detailItem = (DetailItem) obj;
                Integer rank = detailItem.rank;
                return SortedItemIds.itemNames.contains(rank) && !list.contains(detailItem);
            default:
                AppRestrictUtil appRestrictUtil = (AppRestrictUtil) this.owner;
                Context context = (Context) this.extra;
                AnomalyAppData anomalyAppData = (AnomalyAppData) obj;
                String packageName = anomalyAppData.packageName;
                int processCount = anomalyAppData.processCount;
                // Apps that are not doze-restricted are dropped with nothing recorded.
                if (!appRestrictUtil.isDozeRestricted(processCount, packageName)) {
                    return false;
                }
                // Every test that keeps an app records reason 256 and a log entry, so running the
                // filter twice over the same app records them again.
                AnomalyReasons.addReason(context, packageName, 256);
                AnomalyReasons.log(context, "Common_Anomaly_FilterOut", packageName, processCount, "isNeverSleeping");
                return true;
        }
    }
}
