/*
 * Predicate over AppData that tests whether each app's PkgUid is in the HistoryRecyclerAdapter's
 * extra list, which it casts to ArrayList; the type decides whether matches are dropped or kept.
 */
package app.cleanup;

import com.samsung.android.sm.core.data.AppData;

import java.util.ArrayList;
import java.util.function.Predicate;

import app.issuehistory.HistoryRecyclerAdapter;

/* Type 0 keeps apps missing from the adapter's list, any other type keeps those in it. */
public final class SelectionFilter implements Predicate {

    public final int type;

    public final HistoryRecyclerAdapter adapter;

    public SelectionFilter(HistoryRecyclerAdapter historyRecyclerAdapter, int type) {
        this.type = type;
        this.adapter = historyRecyclerAdapter;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.type) {
            case 0:
                // Instances with types 0 and 1 split any list into two disjoint parts.
                return !((ArrayList) this.adapter.extra).contains(((AppData) obj).getPkgUid());
            default:
                return ((ArrayList) this.adapter.extra).contains(((AppData) obj).getPkgUid());
        }
    }
}
