/*
 * Binds the app optimization screen. The public constructor maps the view tree once, and a private
 * constructor passes the mapped views to RecyclerBindingBase and then marks the binding dirty. One
 * long flag, read and written under the instance lock, records pending work: invalidateAll sets
 * it, hasPendingBindings tests it for nonzero, and clearPendingBindings zeroes it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;
import com.samsung.android.sm.common.view.RoundedCornerRecyclerView;
import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

public final class AppOptimizationBinding extends RecyclerBindingBase {

    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 holds the root,
     * so these 7 ids need the 8 slots asked for below.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts nonzero, and any nonzero value counts as pending.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(com.samsung.android.lool.R.id.app_optimization_layout, 1);
        sViewsWithIds.put(com.samsung.android.lool.R.id.app_app_optimization_list_view, 2);
        sViewsWithIds.put(com.samsung.android.lool.R.id.empty_container, 3);
        sViewsWithIds.put(com.samsung.android.lool.R.id.top_description, 4);
        sViewsWithIds.put(com.samsung.android.lool.R.id.empty_text_container, 5);
        sViewsWithIds.put(com.samsung.android.lool.R.id.empty_text, 6);
        sViewsWithIds.put(com.samsung.android.lool.R.id.bottom_vacant_space, 7);
    }

    public AppOptimizationBinding(View root) {
        this(root, mapBindings(root, 8, null, sViewsWithIds));
    }

    // The views are mapped before the super call and handed in here
    private AppOptimizationBinding(View root, Object[] expandedBindings) {
        // Each slot is cast according to this map. For example, app_app_optimization_list_view
        // maps to 2, so expandedBindings[2] is cast to RoundedCornerRecyclerView. If a map value
        // changes, the matching index here must change too, or the cast fails.
        super(null, root, (RoundedCornerRecyclerView) expandedBindings[2], (RoundedCornerRelativeLayout) expandedBindings[1], (View) expandedBindings[7], (RoundedCornerLinearLayout) expandedBindings[3], (TextView) expandedBindings[6], (TextView) expandedBindings[4]);
        RelativeLayout rootContainer = (RelativeLayout) expandedBindings[0];
        rootContainer.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 1, so a new binding reports pending work until
        // clearPendingBindings runs.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        // Called after the flag is set and outside the synchronized block, so the lock is not held
        // during the request.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void clearPendingBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }

    }

}
