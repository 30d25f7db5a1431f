/*
 * Maps four ids to slots 1 to 4. The caller supplies the views, and a single dirtyFlags value
 * serves E0, H0 and I0, with no child binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.SeslLinearLayoutCompat;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.ui.SelectableItemView;
import k2.c_2;

public final class SelectableListBinding extends SelectableItemsBinding {
    public static final SparseIntArray viewIndices = new SparseIntArray();
    /**
     * The constructor never sets this, so H0 stays false until I0 runs.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = viewIndices;
        sparseIntArray.put(R.id.selectable_list_container, 1);
        // This id comes from the appcompat library's R class, while the other three ids are the
        // app's own.
        sparseIntArray.put(androidx.appcompat.R.id.standard, 2);
        sparseIntArray.put(R.id.comfort, 3);
        sparseIntArray.put(R.id.bottom_vacant_space, 4);
    }

    @Override
    public final void E0() { synchronized (this) { this.dirtyFlags = 0; } }

    @Override
    public final boolean H0() { synchronized (this) { if (this.dirtyFlags == 0) { return false; } } return true; }

    @Override
    public final void I0() { synchronized (this) { this.dirtyFlags = 1; } L0(); }

    /**
     * By position, topLeft2 becomes leftView, topCenterView2 becomes topItemView, listTitleLayout
     * becomes listLayout and buttonLayout becomes bottomItemView.
     */
    public SelectableListBinding(c_2 bindingComponent, View root, View topLeft2, SelectableItemView topCenterView2, SeslLinearLayoutCompat listTitleLayout, SelectableItemView buttonLayout) {
        super(bindingComponent, root, topLeft2, topCenterView2, listTitleLayout, buttonLayout);
    }
}
