/*
 * Concrete binding for a header item that holds a single description layout, with the same
 * lock-guarded dirty-flag cycle as its siblings: I0 sets the word to 1 and calls L0, H0 reports
 * whether it is nonzero, and E0 clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.samsung.android.lool.R;

import k2.c_2;

public final class RamExceptedHeaderItemBinding extends DescriptionLayoutBaseBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // The list description id is mapped to binding index 1.
        VIEW_IDS.put(R.id.list_description, 1);
    }

    public long mDirtyFlags;

    public RamExceptedHeaderItemBinding(c_2 container, View root, LinearLayout descriptionLayout) {
        super(container, root, descriptionLayout);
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
        L0();
    }
}
