/*
 * A predicate whose kind, fixed at construction, picks one of twenty-six tests over AppData, usage
 * entities, list items, strings or Booleans. test() casts its argument to the class that its kind
 * expects, so a filter may only see matching elements. Kinds 7 to 16 keep usage entries whose
 * chosen metric is positive, kind 5 accepts everything, and several kinds compare flags or app
 * types against fixed values.
 */
package app.excepted.ui;


import app.anomaly.AnomalyGroup;
import anomaly.AnomalyReasons;
import app.battery.ui.SelectedAppAdapter;
import app.battery.model.ListItem;
import com.samsung.android.sm.anomaly.data.AnomalyAppData;
import com.samsung.android.sm.battery.entity.AppUsageEntity;
import com.samsung.android.sm.cleaner.data.SuspiciousAppData;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.history.data.AppIssueHistoryData;
import com.samsung.android.sm.score.data.DetailItem;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

public final class ItemFilter implements Predicate {
    /**
     * Chosen test; any value above 24 unboxes the argument as a Boolean.
     */
    public final int kind;

    public ItemFilter(int i) {
        this.kind = i;
    }

    @Override
    public final boolean test(Object arg0) {
        switch (this.kind) {
            case 0:
                return ((AppData) arg0).appType == 1007 || ((AppData) arg0).appType == 10001 || ((AppData) arg0).appType == 10002;
            case 1:
                // This rejects only null, since casting null succeeds.
                return Objects.nonNull((DetailItem) arg0);
            case 2:
                return ((AppIssueHistoryData) arg0).anomalyType == 0;
            case 3:
                // Exact match on the whole flags value, unlike kinds 22 and 23, which test one bit
                // and ignore the rest.
                return ((ListItem) arg0).getFlags() == 2;
            case 4: {
                // app id below the first application uid: a system app
                int appId = ((SuspiciousAppData) arg0).uniqueId % 100000;
                return !(appId >= 0 && appId < 10000);
            }
            case 5:
                return true;
            case 6:
                return AnomalyGroup.groupOf(((AnomalyAppData) arg0).anomalyType) == 0;
            case 7:
                return ((AppUsageEntity) arg0).cpuTime > 0L;
            case 8:
                return ((AppUsageEntity) arg0).mobileData > 0L;
            case 9:
                return ((AppUsageEntity) arg0).wifiData > 0L;
            case 10:
                // toMinutes truncates, so 59999 ms counts as zero minutes and the entry is
                // rejected.
                return TimeUnit.MILLISECONDS.toMinutes(((AppUsageEntity) arg0).getUsageTime()) > 0L;
            case 11:
                return ((AppUsageEntity) arg0).alarmCount > 0;
            case 12:
                return ((AppUsageEntity) arg0).getForegroundUsage() + ((AppUsageEntity) arg0).getBackgroundUsage() > 0L;
            case 13:
                return ((AppUsageEntity) arg0).getForegroundUsage() > 0L;
            case 14:
                return ((AppUsageEntity) arg0).getBackgroundUsage() > 0L;
            case 15:
                return ((AppUsageEntity) arg0).wakeupCount > 0;
            case 16:
                return ((AppUsageEntity) arg0).wakelockTime > 0L;
            case 17:
                return ((AppData) arg0).appType == 256;
            case 18:
                // Null and empty strings are rejected, and a non-String argument throws
                // ClassCastException.
                return (arg0 != null && !((String) arg0).isEmpty());
            case 19:
                return ((AppData) arg0).appType == 256;
            case 20:
                return ((AppData) arg0).appType == 256;
            case 21:
                // A null item is rejected before its reason is read.
                return arg0 != null && Objects.equals(((app.data.ListItem) arg0).getReason(), (Object) AnomalyReasons.KEYS[15]);
            case 22:
                return (((ListItem) arg0).getFlags() & 4) != 0;
            case 23:
                return (((ListItem) arg0).getFlags() & 32) != 0;
            case 24:
                return SelectedAppAdapter.isSpacerType(((ListItem) arg0).getFlags());
            default:
                // A null argument throws NullPointerException when it is unboxed.
                return ((Boolean) arg0).booleanValue();
        }
    }

    /**
     * Only the kind is stored; owner is not kept.
     */
    public ItemFilter(Object owner, int i) {
        this.kind = i;
    }

}
