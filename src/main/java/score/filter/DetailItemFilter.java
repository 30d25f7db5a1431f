/*
 * A Predicate over DetailItem objects whose test picks its check by the kind given at construction
 * and reads its data from a shared FilterHolder. The checks are: the score is in
 * FilterConstants.excludedScores; that plus a type of 1; or the pkgUid is in the holder's
 * selectedUids.
 */
package score.filter;

import com.samsung.android.sm.score.data.DetailItem;

import filters.DefaultFilter;
import scoring.FilterConstants;

import java.util.function.Predicate;

public final class DetailItemFilter implements Predicate {
    public final FilterHolder holder;
    public final int kind;

    /**
     * Kind 0 and any value other than 1 or 2 behave the same.
     */
    public DetailItemFilter(FilterHolder filterHolder, int i) {
        this.kind = i;
        this.holder = filterHolder;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                DefaultFilter defaultFilter = this.holder.filter;
                Integer num = ((DetailItem) obj).score;
                // getClass only forces a NullPointerException when the holder's filter is null;
                // the filter is not otherwise consulted.
                defaultFilter.getClass();
                return FilterConstants.excludedScores.contains(num);
            case 1:
                DefaultFilter defaultFilter2 = this.holder.filter;
                Integer num2 = ((DetailItem) obj).score;
                defaultFilter2.getClass();
                // For example, an item with an excluded score but type 0 fails here, though it
                // passes kind 0.
                if (FilterConstants.excludedScores.contains(num2) && ((DetailItem) obj).type == 1) {
                    return true;
                }
                return false;
            case 2:
                return this.holder.selectedUids.contains(((DetailItem) obj).pkgUid);
            default:
                DefaultFilter defaultFilter3 = this.holder.filter;
                Integer num3 = ((DetailItem) obj).score;
                defaultFilter3.getClass();
                return FilterConstants.excludedScores.contains(num3);
        }
    }
}
