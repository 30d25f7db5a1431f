package app.ui.binding;

import android.view.View;

import k2.c_2;
import k2.g_2;

/**
 * Base binding of widget_settings_bottom_layout_bg_setting, the widget background settings that the
 * bottom settings layout includes; it keeps the divider view.
 */
public abstract class BottomBgSettingBinding extends g_2 {
    public final View divider;

    public BottomBgSettingBinding(c_2 bindingComponent, View root, View divider) {
        super(0, root, bindingComponent);
        this.divider = divider;
    }
}
