/*
 * Binding for a shape-choice item with a dirty flag. It keeps only the divider view, through
 * ItemBaseBinding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.samsung.android.lool.R;

public final class ShapeCheckBinding extends ItemBaseBinding {

    public static final SparseIntArray VIEW_ID_MAP;
    public long dirtyFlags;

    static {
        // The background shape and the check mark ids take indices 1 and 2. The constructor reads
        // neither and takes only the divider.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.bg_shape, 1);
        VIEW_ID_MAP.put(R.id.check, 2);
    }

    @Override
    public final void E0() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }

    }

    @Override
    public final boolean H0() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void I0() {
        synchronized(this) {
            // Marks the item dirty by storing 1 before L0 is called.
            this.dirtyFlags = 1;
        }

        this.L0();
    }

    public ShapeCheckBinding(k2.c_2 component, View root, View divider) {
        super(component, root, divider);
    }
}
