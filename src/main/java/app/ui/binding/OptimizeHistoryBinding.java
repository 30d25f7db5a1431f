/*
 * Binding for the optimize history layout. The public constructor maps the root's views, and a
 * private one passes four of them to OptimizeTypeBindingBase and then marks the binding dirty.
 * Pending state is a single flag, read and written under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SeslLinearLayoutCompat;

import com.samsung.android.lool.R;
import com.samsung.android.sm.carereport.ui.OptimizeTypeItemView;

public final class OptimizeHistoryBinding extends OptimizeTypeBindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        // Six ids fill slots 1 to 6. With the root in slot 0, mapBindings is asked for 7 slots.
        sViewsWithIds.put(R.id.time_text, 1);
        sViewsWithIds.put(R.id.app_optimize_last_time_text, 2);
        sViewsWithIds.put(R.id.app_optimize_history_layout, 3);
        sViewsWithIds.put(R.id.app_list_type_unused, 4);
        sViewsWithIds.put(R.id.app_list_type_issue_found, 5);
        sViewsWithIds.put(R.id.bottom_container, 6);
    }

    public OptimizeHistoryBinding(View root) {
        this(root, mapBindings(root, 7, null, sViewsWithIds));
    }

    // The views are mapped before the super call and handed in here
    private OptimizeHistoryBinding(View root, Object[] expandedBindings) {
        // Slot 5 (app_list_type_issue_found) goes first and slot 4 (app_list_type_unused) second,
        // matching the base constructor's order. Slot 6 is the bottom container and slot 1 the
        // time text.
        super(null, root, (OptimizeTypeItemView) expandedBindings[5], (OptimizeTypeItemView) expandedBindings[4], (View) expandedBindings[6], (TextView) expandedBindings[1]);
        LinearLayout rootHistoryLayout = (LinearLayout) expandedBindings[0];
        rootHistoryLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 1, so a new binding reports pending work.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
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
