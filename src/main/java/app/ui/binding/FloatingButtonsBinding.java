/*
 * Binds a floating bottom frame with a container, a skip button and a manual fix button, mapped to
 * slots 1 to 3, and hands the frame to FloatingBottomBindingBase. E0, H0 and I0 share the
 * dirtyFlags word under the binding's own lock, and only I0 calls out, to L0, after releasing it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.oneui.floatingactioncontainer.FloatingBottomLayout;
import com.samsung.android.lool.R;

public final class FloatingButtonsBinding extends FloatingBottomBindingBase {
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.floating_container_button, 1);
        sparseIntArray.put(R.id.skip_btn, 2);
        sparseIntArray.put(R.id.manual_fix_btn, 3);
    }

    public FloatingButtonsBinding(k2.c_2 dataBindingComponent, View view, FloatingBottomLayout floatingButtonFrameButtons) {
        super(dataBindingComponent, view, floatingButtonFrameButtons);
    }

    @Override
    public final void E0() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean H0() {
        // Any nonzero value counts, so both 0x1 and -1 report true.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void I0() {
        synchronized (this) {
            this.dirtyFlags = 0x1;
        }
        L0();
    }
}
