/*
 * Filters AppData by whether its PkgUid is in the adapter's secondary list. Mode 0 keeps the rows
 * shown checked, which are not in the list, and any other mode keeps the unchecked ones. Because
 * secondary is cast to ArrayList, the adapter must have been built by the resident apps
 * constructor.
 */
package app.ui;

import com.samsung.android.sm.core.data.AppData;

import java.util.ArrayList;
import java.util.function.Predicate;

public final class ListMembershipPredicate implements Predicate {

    public final int m;

    public final AppListAdapter adapter;

    public ListMembershipPredicate(AppListAdapter appListAdapter, int i2) {
        this.m = i2;
        this.adapter = appListAdapter;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        AppData appData = (AppData) obj;
        switch (this.m) {
            case 0:
                return !((ArrayList) this.adapter.secondary).contains(appData.getPkgUid());
            default:
                return ((ArrayList) this.adapter.secondary).contains(appData.getPkgUid());
        }
    }
}
