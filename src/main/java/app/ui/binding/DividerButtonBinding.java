/*
 * Binds a layout whose single mapped view is divider_button_layout at slot 1.
 * FloatingBottomBindingBase holds the FloatingBottomLayout, and one dirtyFlags word tracks pending
 * work.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.oneui.floatingactioncontainer.FloatingBottomLayout;
import com.samsung.android.lool.R;

public final class DividerButtonBinding extends FloatingBottomBindingBase {
    public static final SparseIntArray VIEW_IDS;

    static {
        (VIEW_IDS = new SparseIntArray()).put(R.id.divider_button_layout, 1);
    }

    /**
     * Starts at 0, so H0 returns false until I0 sets it to 1.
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

    public DividerButtonBinding(final k2.c_2 dataBindingComponent, final View view, final FloatingBottomLayout floatingBottomLayout) {
        super(dataBindingComponent, view, floatingBottomLayout);
    }
}
