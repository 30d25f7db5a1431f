/*
 * Sorts AppEntry values in descending order of the field chosen by sortKey and uses the parent's
 * compareNames to break ties. Key 0 compares primaryScore and then secondaryScore, key 1
 * secondaryScore, key 2 rank, key 3 the names alone, and any other key the timestamp.
 */
package app.request.queue;

/**
 * Comparators for application item comparing and sorting.
 */
public final class AppItemComparator extends AppEntryComparator {
    public final int sortKey;

    public AppItemComparator(int key) {
        this.sortKey = key;
    }

    @Override
    public final int compareEntries(AppEntry e1, AppEntry e2) {
        switch (this.sortKey) {
            case 0:
                if (e1.primaryScore > e2.primaryScore) {
                    return -1;
                }
                if (!(e1.primaryScore < e2.primaryScore)) {
                    if (e1.secondaryScore > e2.secondaryScore) {
                        return -1;
                    }
                    if (!(e1.secondaryScore < e2.secondaryScore)) {
                        return AppEntryComparator.compareNames(e1, e2);
                    }
                }
                // Reached when e1 has the lower primaryScore, or the primaries tie and e1 has the
                // lower secondaryScore, so e2 sorts first. For example, 0.5 against 0.8 returns 1.
                return 1;
            case 1:
                if (e1.secondaryScore > e2.secondaryScore) {
                    return -1;
                }
                if (e1.secondaryScore < e2.secondaryScore) {
                    return 1;
                }
                return AppEntryComparator.compareNames(e1, e2);
            case 2:
                if (e1.rank > e2.rank) {
                    return -1;
                }
                if (e1.rank < e2.rank) {
                    return 1;
                }
                return AppEntryComparator.compareNames(e1, e2);
            case 3:
                return AppEntryComparator.compareNames(e1, e2);
            default:
                // Larger timestamps come first, so entries left at the default of 0 sort after any
                // entry with a positive timestamp.
                if (e1.timestamp > e2.timestamp) {
                    return -1;
                }
                if (e1.timestamp < e2.timestamp) {
                    return 1;
                }
                return AppEntryComparator.compareNames(e1, e2);
        }
    }
}
