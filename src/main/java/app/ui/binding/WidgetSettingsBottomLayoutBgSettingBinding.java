package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import k2.c_2;

/**
 * Binding of widget_settings_bottom_layout_bg_setting: the widget background settings; only the divider view is kept. It binds no variables, so running the bindings only clears the
 * dirty flag.
 */
public final class WidgetSettingsBottomLayoutBgSettingBinding extends BottomBgSettingBinding {
    /** The layout tags its bound views, so no view is found by id. */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;
    public WidgetSettingsBottomLayoutBgSettingBinding(c_2 bindingComponent, View root, View divider) {
        super(bindingComponent, root, divider);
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

    @Override
    public final void I0() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        L0();
    }
}
