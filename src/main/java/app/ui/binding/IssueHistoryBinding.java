/*
 * Binds an issue history screen with the history list at slot 1 and a bottom vacant space at slot
 * 2. A view, a rounded container and a rounded RecyclerView go to IssueHistoryBindingBase, and
 * state is one dirtyFlags word.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerRecyclerView;
import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

public final class IssueHistoryBinding extends IssueHistoryBindingBase {
    public static final SparseIntArray VIEW_IDS;

    static {
        final SparseIntArray VIEW_IDS2 = new SparseIntArray();
        (VIEW_IDS = VIEW_IDS2).put(R.id.issue_history_list, 1);
        IssueHistoryBinding.VIEW_IDS.put(R.id.bottom_vacant_space, 2);
    }

    /**
     * All three overrides lock on this object, so H0 never sees a write from E0 or I0 half done.
     */
    public long dirtyFlags;

    @Override
    public final void E0() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean H0() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void I0() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.L0();
    }

    public IssueHistoryBinding(final k2.c_2 dataBindingComponent, final View view, final View view2, final RoundedCornerRelativeLayout roundedCornerRelativeLayout, final RoundedCornerRecyclerView roundedCornerRecyclerView) {
        super(dataBindingComponent, view, view2, roundedCornerRelativeLayout, roundedCornerRecyclerView);
    }
}
