/*
 * Concrete icon, title and divider row binding whose state is one dirty-flag word guarded by the
 * instance lock; I0 sets it and then calls L0 outside the lock, H0 tests it for nonzero, and E0
 * resets it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

import k2.c_2;

public final class ItemIconTitleDividerBinding extends ItemIconTitleDividerBaseBinding {
    /**
     * The icon, title and divider ids map to binding indices 1, 2 and 3.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.item_icon, 1);
        VIEW_IDS.put(R.id.item_title, 2);
        VIEW_IDS.put(R.id.divider_line, 3);
    }

    public long mDirtyFlags;

    /**
     * The divider view is passed up as contentView of ItemIconTitleDividerBaseBinding, so code reading
     * contentView gets the divider.
     */
    public ItemIconTitleDividerBinding(View root, View dividerLine, ImageView iconView, TextView titleView, RoundedCornerRelativeLayout previewLayout, c_2 container) {
        super(root, dividerLine, iconView, titleView, previewLayout, container);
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
            // 1L marks the whole binding dirty; from here on H0 returns true until E0 runs.
            this.mDirtyFlags = 1L;
        }
        L0();
    }
}
