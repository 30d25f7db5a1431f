/*
 * Concrete category header binding that tracks pending changes in one dirty-flag word: I0 sets it,
 * H0 reports whether it is nonzero and E0 clears it, each under the object's own lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.lool.R;

import k2.c_2;

public final class CategoryHeaderBinding extends CategoryHeaderBaseBinding {
    /**
     * Maps the header's text and divider view ids to binding indices 1 and 2.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.category_text, 1);
        VIEW_IDS.put(R.id.subheader_divider, 2);
    }

    public long mDirtyFlags;

    public CategoryHeaderBinding(c_2 container, View root, TextView categoryText, View dividerView) {
        super(container, root, categoryText, dividerView);
    }

    @Override
    public final void E0() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean H0() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void I0() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // L0 is called after the lock is released, so I0 never holds this monitor while L0 runs.
        L0();
    }
}
