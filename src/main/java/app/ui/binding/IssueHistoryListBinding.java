/*
 * Concrete issue history list binding. It adds only view-id indices and a dirty-flag word to
 * IssueHistoryBaseBinding: r0 sets the word to 1 and then calls u0, p0 reports whether it is
 * nonzero, and m0 clears it. All three methods guard the word with the object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerRecyclerView;
import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

public final class IssueHistoryListBinding extends IssueHistoryBaseBinding {

    /**
     * Only the list and the bottom vacant space ids get indices, 1 and 2. The container has no
     * entry.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Starts at 0 because it has no initializer, so p0 is false until r0 runs.
     */
    public long dirtyFlags;

    static {
        viewIds.put(R.id.issue_history_list, 1);
        viewIds.put(R.id.bottom_vacant_space, 2);
    }

    @Override
    public final void m0() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean p0() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void r0() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        u0();
    }

    public IssueHistoryListBinding(k2.c_2 dataBindingComponent, View root, View vacantSpace, RoundedCornerRelativeLayout roundedCornerRelativeLayout,
                                   RoundedCornerRecyclerView roundedCornerRecyclerView) {
        super(dataBindingComponent, root, vacantSpace, roundedCornerRelativeLayout, roundedCornerRecyclerView);
    }
}
