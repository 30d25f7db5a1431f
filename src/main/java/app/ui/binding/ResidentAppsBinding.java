/*
 * Maps seven ids to slots 1 to 7. It takes its views from the caller, hands them to
 * EmptyListBinding unchanged, and keeps one dirtyFlags value for E0, H0 and I0, with no child
 * binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;
import com.samsung.android.sm.common.view.RoundedCornerRecyclerView;
import k2.c_2;

public final class ResidentAppsBinding extends EmptyListBinding {
    public static final SparseIntArray viewIndices = new SparseIntArray();
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = viewIndices;
        // Slot numbers are local to this table; bottom_vacant_space takes slot 6 here but slot 4
        // in SelectableListBinding.
        sparseIntArray.put(R.id.resident_apps_list_container, 1);
        sparseIntArray.put(R.id.empty_container, 2);
        sparseIntArray.put(R.id.resident_apps_description, 3);
        sparseIntArray.put(R.id.empty_text_container, 4);
        sparseIntArray.put(R.id.empty_text, 5);
        sparseIntArray.put(R.id.bottom_vacant_space, 6);
        sparseIntArray.put(R.id.resident_apps_recycler_view, 7);
    }

    @Override
    public final void E0() { synchronized (this) { this.dirtyFlags = 0; } }

    @Override
    public final boolean H0() { synchronized (this) { if (this.dirtyFlags == 0) { return false; } } return true; }

    @Override
    public final void I0() { synchronized (this) { this.dirtyFlags = 1; } L0(); }

    /**
     * Position alone decides each field: topSpace becomes headerView, bottomSpace becomes
     * containerLayout, and emptyContainer becomes titleText. After those, emptyView becomes
     * emptyContainer, emptyTextContainer becomes emptyText, and emptyListView becomes
     * recyclerView.
     */
    public ResidentAppsBinding(c_2 bindingComponent, View root, View topSpace, RoundedCornerLinearLayout bottomSpace, TextView emptyContainer, LinearLayout emptyView, TextView emptyTextContainer, RoundedCornerRecyclerView emptyListView) {
        super(bindingComponent, root, topSpace, bottomSpace, emptyContainer, emptyView, emptyTextContainer, emptyListView);
    }
}
