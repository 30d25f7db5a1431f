/*
 * Binds a floating bottom frame holding a fix button, whose id is the table's only entry at slot
 * 1, by passing that FloatingBottomLayout to FloatingBottomBindingBase. The dirty-flag word starts
 * at 0 because the constructor never calls I0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.oneui.floatingactioncontainer.FloatingBottomLayout;
import com.samsung.android.lool.R;

public final class FixButtonBinding extends FloatingBottomBindingBase {
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.fix_button_view, 1);
    }

    public FixButtonBinding(k2.c_2 dataBindingComponent, View view, FloatingBottomLayout floatingButtonFrameFix) {
        super(dataBindingComponent, view, floatingButtonFrameFix);
    }

    @Override
    public final void E0() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean H0() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * This assigns exactly 0x1 rather than adding a bit, so any earlier flags are replaced.
     */
    @Override
    public final void I0() {
        synchronized (this) {
            this.dirtyFlags = 0x1;
        }
        L0();
    }
}
