/*
 * Self-inflating binding for a selected-apps list: it takes an object array from K0 called on the
 * root, casts entries 0 and 2 into the base fields, passes a null container, and ends construction
 * with M0 and then I0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerRecyclerView;

import k2.g_2;

public final class SelectedAppsLabelBinding extends RecyclerWithLabelBaseBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.selected_apps_label, 1);
        VIEW_IDS.put(R.id.selected_apps_recycler_view, 2);
    }

    /**
     * Starts at -1, with every bit set, so H0 is already true from the end of the super call until
     * the constructor's I0 stores 1.
     */
    public long mDirtyFlags = -1;

    public SelectedAppsLabelBinding(View root) {
        this(root, g_2.K0(root, 3, null, VIEW_IDS));
    }

    // The views are mapped before the super call and handed in here
    private SelectedAppsLabelBinding(View root, Object[] bindings) {
        // Entries 0 and 2 must be a LinearLayout and a RoundedCornerRecyclerView, or the casts
        // throw ClassCastException.
        super(root, (LinearLayout) bindings[0], (RoundedCornerRecyclerView) bindings[2], null);
        listLayout.setTag(null);
        M0(root);
        I0();
    }

    @Override
    public final void E0() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean H0() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void I0() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        L0();
    }
}
