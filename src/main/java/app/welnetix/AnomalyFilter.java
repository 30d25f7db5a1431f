/*
 * Decides whether an item passes a filter, using a mode fixed at construction. Modes 0, 1 and 2
 * expect AppUsageEntity items and modes 3 and up expect AnomalyAppData, so a wrong item type fails
 * the cast. Matches in mode 3 and the default branch also record a reason and write a log entry.
 */
package app.welnetix;

import android.content.Context;

import com.samsung.android.sm.anomaly.data.AnomalyAppData;
import com.samsung.android.sm.battery.entity.AppUsageEntity;

import java.util.function.Predicate;

import anomaly.AnomalyReasons;
import app.battery.BatteryUsageUtils;
import app.util.SmUtils;

public final class AnomalyFilter implements Predicate {
    /**
     * Picks the branch in test; any value other than 0 to 3, negatives included, falls to the
     * default branch.
     */
    public final int filterType;
    public final Context context;

    public AnomalyFilter(Context context, int filterType) {
        this.filterType = filterType;
        this.context = context;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object item) {
        boolean matched;
        boolean installed = false;
        switch (this.filterType) {
            case 0:
                AppUsageEntity appUsageEntity = (AppUsageEntity) item;
                double rate = appUsageEntity.rate;
                int type = appUsageEntity.type;
                // The threshold is the float 0.1f widened to double, so a rate of exactly 0.1d is
                // below it. Example: rate 0.2 with type 2 passes at once; rate 0.2 with type 0
                // passes only if installed; rate 0.2 with type -1, or rate 0.05, fails.
                if (!(rate >= 0.10000000149011612d) || type <= 0) {
                    if (rate >= 0.10000000149011612d && type == 0) {
                        if (SmUtils.isPackageInstalled(this.context, appUsageEntity.getPkgUid())) {
                            installed = true;
                        }
                    }
                    return installed;
                }
                return true;
            case 1:
                return BatteryUsageUtils.isFilteredByAnomaly(this.context, (AppUsageEntity) item);
            case 2:
                return BatteryUsageUtils.isFilteredByAnomaly(this.context, (AppUsageEntity) item);
            case 3:
                AnomalyAppData anomalyAppData = (AnomalyAppData) item;
                if (anomalyAppData.anomalyType != 5) {
                    matched = false;
                } else {
                    matched = true;
                    // A match has side effects, so the same item tested twice adds the reason and
                    // logs twice.
                    AnomalyReasons.addReason(this.context, anomalyAppData.packageName, 512);
                    AnomalyReasons.log(this.context, "Common_Anomaly_FilterOut", anomalyAppData.packageName, anomalyAppData.uid, "PreOApp");
                }
                if (matched) {
                    return true;
                }
                return false;
            default:
                AnomalyAppData postOAppData = (AnomalyAppData) item;
                if (postOAppData.anomalyType != 10) {
                    matched = false;
                } else {
                    matched = true;
                    AnomalyReasons.addReason(this.context, postOAppData.packageName, 128);
                    AnomalyReasons.log(this.context, "Common_Anomaly_FilterOut", postOAppData.packageName, postOAppData.uid, "deleted from postO");
                }
                if (matched) {
                    return true;
                }
                return false;
        }
    }
}
