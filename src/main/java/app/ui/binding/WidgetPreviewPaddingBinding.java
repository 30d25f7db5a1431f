/*
 * Concrete widget preview padding binding built on SettingsRowBinding that adds only the
 * lock-guarded dirty-flag cycle: I0 sets the word to 1 and calls L0, H0 reports whether it is
 * nonzero, and E0 clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;

import k2.c_2;

public final class WidgetPreviewPaddingBinding extends SettingsRowBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Four ids map to indices 1 to 4: top padding, settings bottom padding, navigation bottom
        // padding and the preview box.
        VIEW_IDS.put(R.id.widget_preview_top_padding, 1);
        VIEW_IDS.put(R.id.widget_setting_bottom_padding, 2);
        VIEW_IDS.put(R.id.bottom_padding_navigation, 3);
        VIEW_IDS.put(R.id.widget_preview_box, 4);
    }

    public long mDirtyFlags;

    /**
     * All six arguments after the container go straight to SettingsRowBinding unchanged.
     */
    public WidgetPreviewPaddingBinding(c_2 container, View root, View topPadding, View previewLayout, RoundedCornerLinearLayout linearLayout, View bottomPadding, View bottomNavigation) {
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
