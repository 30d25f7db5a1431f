/*
 * Sibling of the padding variant, on the same SettingsRowBinding base and constructor, with the
 * same lock-guarded dirty-flag cycle: I0 sets the word to 1 and calls L0, H0 tests it for nonzero,
 * and E0 clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;

import k2.c_2;

public final class WidgetPreviewSpaceBinding extends SettingsRowBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Only the preview box id and the bottom space id are mapped here, at indices 1 and 2; the
        // other constructor views get no entry.
        VIEW_IDS.put(R.id.widget_preview_box, 1);
        VIEW_IDS.put(R.id.bottom_padding_space, 2);
    }

    public long mDirtyFlags;

    public WidgetPreviewSpaceBinding(c_2 container, View root, View topPadding, View previewLayout, RoundedCornerLinearLayout linearLayout, View bottomPadding, View bottomNavigation) {
        super(container, root, topPadding, previewLayout, linearLayout, bottomPadding, bottomNavigation);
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
