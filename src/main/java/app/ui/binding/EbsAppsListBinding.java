/*
 * Concrete binding for the EBS apps list screen on top of RoundedListBaseBinding. It keeps one
 * dirty-flag word, guarded by the object's lock: r0 sets it to 1 and calls u0, p0 reports whether
 * it is nonzero, and m0 clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;
import com.samsung.android.sm.common.view.RoundedCornerNestedScrollView;
import com.samsung.android.sm.common.view.RoundedCornerRecyclerView;

public final class EbsAppsListBinding extends RoundedListBaseBinding {

    /**
     * Gives the recycler view, empty view, empty text, progress and app sleep empty progress ids
     * the indices 1 to 5. The progress id is taken from the appcompat R.
     */
    public static final SparseIntArray viewIds;

    /**
     * Has no initializer, so it starts at 0 and p0 returns false until r0 sets it. This class's
     * constructor does not call r0 itself.
     */
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.ebs_apps_recycler_view, 1);
        viewIds.put(R.id.empty, 2);
        viewIds.put(R.id.empty_text, 3);
        viewIds.put(androidx.appcompat.R.id.progress, 4);
        viewIds.put(R.id.app_sleep_empty_progress, 5);
    }

    @Override
    public final void m0() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean p0() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void r0() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        u0();
    }

    public EbsAppsListBinding(k2.c_2 dataBindingComponent, View root,
            RoundedCornerRecyclerView recyclerView, RoundedCornerNestedScrollView scrollView, RoundedCornerLinearLayout linearLayout) {
        super(dataBindingComponent, root, recyclerView, scrollView, linearLayout);
    }
}
