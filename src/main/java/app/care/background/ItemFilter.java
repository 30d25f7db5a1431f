/*
 * Predicate over DetailItem with three tests picked by mode: the item's rank is in
 * SortedItemIds.itemNames, the same test plus status 1, or the item's pkgUid is in the owner's
 * pkgUids.
 */
package app.care.background;

import com.samsung.android.sm.score.data.DetailItem;

import dashboard.model.SortedItemIds;

import java.util.function.Predicate;

/**
 * DetailItem predicate whose test depends on mode. owner is read only in mode 2, which checks the
 * item's pkgUid against owner's pkgUids.
 */
public final class ItemFilter implements Predicate {
    public final OptDataHandler owner;
    public final int mode;

    public ItemFilter(OptDataHandler optDataHandler, int i) {
        this.mode = i;
        this.owner = optDataHandler;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.mode) {
            case 0:
                DetailItem detailItem = (DetailItem) obj;
                Integer rank = detailItem.rank;
                return SortedItemIds.itemNames.contains(rank);
            case 1:
                DetailItem detailItem2 = (DetailItem) obj;
                Integer rank2 = detailItem2.rank;
                // Example: an item whose rank is listed but whose status is 2 passes mode 0 and
                // fails mode 1.
                return SortedItemIds.itemNames.contains(rank2) && detailItem2.status == 1;
            case 2:
                return this.owner.pkgUids.contains(((DetailItem) obj).pkgUid);
            // Any mode other than 0, 1 or 2 behaves like mode 0.
            default:
                DetailItem detailItem3 = (DetailItem) obj;
                Integer rank3 = detailItem3.rank;
                return SortedItemIds.itemNames.contains(rank3);
        }
    }
}
