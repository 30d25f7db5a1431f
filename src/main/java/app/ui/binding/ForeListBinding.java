/*
 * Binds a list section made of a LinearLayout container at slot 1 and a rounded RecyclerView at
 * slot 2, and tracks pending work in one dirtyFlags word.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerRecyclerView;

public final class ForeListBinding extends ForeListBindingBase {
    public static final SparseIntArray VIEW_IDS;

    static {
        final SparseIntArray VIEW_IDS2 = new SparseIntArray();
        (VIEW_IDS = VIEW_IDS2).put(R.id.fore_list_container, 1);
        ForeListBinding.VIEW_IDS.put(R.id.fore_list, 2);
    }

    /**
     * Zero means nothing pending; I0 writes 1 and E0 writes 0.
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

    /**
     * The root view comes first and the binding component last, matching ForeListBindingBase
     * rather than the component-first order of most bindings here.
     */
    public ForeListBinding(final View view, final LinearLayout linearLayout, final RoundedCornerRecyclerView roundedCornerRecyclerView, final k2.c_2 dataBindingComponent) {
        super(view, linearLayout, roundedCornerRecyclerView, dataBindingComponent);
    }
}
