/*
 * A Predicate whose kind picks one of three tests, with first and second holding that test's
 * inputs. Kind 0 passes DetailItems whose score is in FilterConstants.excludedScores and that the
 * given list does not already contain. The other kinds pass AnomalyAppData entries that are
 * restricted, or whose uid is in a given set. Whenever one of those two returns true, it also
 * records the filtering through AnomalyReasons with a flag value and a reason tag, so those tests
 * have side effects.
 */
package score.filter;

import android.content.Context;

import com.samsung.android.sm.anomaly.data.AnomalyAppData;
import com.samsung.android.sm.common.utils.AppRestrictUtil;
import com.samsung.android.sm.common.utils.RestrictionManager;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.score.data.DetailItem;

import java.util.HashSet;
import java.util.List;
import java.util.function.Predicate;

import anomalylog.AnomalyReasons;
import filters.DefaultFilter;
import scoring.FilterConstants;

public final class ItemFilter implements Predicate {
    public final Object first;
    public final Object second;
    public final int kind;

    /**
     * first and second must have the types that kind expects: FilterHolder and List for 0,
     * AppRestrictUtil and Context for 1, HashSet and Context for any other value. A mismatch
     * throws ClassCastException in test.
     */
    public ItemFilter(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0: {
                FilterHolder filterHolder = (FilterHolder) this.first;
                List list = (List) this.second;
                DetailItem detailItem = (DetailItem) obj;
                DefaultFilter defaultFilter = filterHolder.filter;
                Integer num = detailItem.score;
                defaultFilter.getClass();
                // list.contains relies on DetailItem equality, so an item already in the list is
                // not passed again.
                return FilterConstants.excludedScores.contains(num) && !list.contains(detailItem);
            }
            case 1: {
                RestrictionManager restrictionManager = (AppRestrictUtil) this.first;
                Context context = (Context) this.second;
                AppData appData = (AnomalyAppData) obj;
                String packageName = appData.packageName;
                int uid = appData.uid;
                boolean z;
                // A false result here leaves no record behind.
                if (!restrictionManager.isRestricted(uid, packageName)) {
                    z = false;
                } else {
                    // Recording happens inside test, so a stream that evaluates this predicate
                    // twice for one app records it twice.
                    AnomalyReasons.markFiltered(context, packageName, 256);
                    AnomalyReasons.logFilter(context, "Common_Anomaly_FilterOut", packageName, uid, "isNeverSleeping");
                    z = true;
                }
                return z;
            }
            default: {
                HashSet hashSet = (HashSet) this.first;
                Context context = (Context) this.second;
                AppData appData = (AnomalyAppData) obj;
                boolean z;
                // The int uid is boxed to Integer for the lookup, so the set must hold Integer
                // uids to match.
                if (!hashSet.contains(appData.uid)) {
                    z = false;
                } else {
                    String packageName = appData.packageName;
                    int uid = appData.uid;
                    AnomalyReasons.markFiltered(context, packageName, 1024);
                    AnomalyReasons.logFilter(context, "Common_Anomaly_FilterOut", packageName, uid, "systemContactsRole");
                    z = true;
                }
                return z;
            }
        }
    }
}
