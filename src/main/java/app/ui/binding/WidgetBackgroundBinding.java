package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.samsung.android.lool.R;
import k2.c_2;
import w6.m_2;

/**
 * Binds widget_settings_bottom_layout: the options layout (slot 1) holding the included background
 * settings (slot 2) and the views after them. The mapped ids start at slot 3, after those two.
 */
public final class WidgetBackgroundBinding extends ViewBindingBase {
    /** The background settings layout is included in the options layout, at slot 2. */
    public static final m_2 sIncludes = new m_2(5);
    public static final SparseIntArray viewIndices = new SparseIntArray();
    public long dirtyFlags;
    public final BottomBgSettingBinding bgSettingLayout;
    public final LinearLayout optionsLayout;

    static {
        sIncludes.E(1, new String[]{"widget_settings_bottom_layout_bg_setting"}, new int[]{2},
                new int[]{R.layout.widget_settings_bottom_layout_bg_setting});
        SparseIntArray sparseIntArray = viewIndices;
        sparseIntArray.put(R.id.radio_group_color, 3);
        sparseIntArray.put(R.id.radio_group_white, 4);
        sparseIntArray.put(R.id.radio_button_white, 5);
        sparseIntArray.put(R.id.radio_label_white, 6);
        sparseIntArray.put(R.id.radio_group_black, 7);
        sparseIntArray.put(R.id.radio_button_black, 8);
        sparseIntArray.put(R.id.radio_label_black, 9);
        sparseIntArray.put(R.id.divider_line, 10);
        sparseIntArray.put(R.id.widget_seekbar_layout, 11);
        sparseIntArray.put(R.id.seekbar_percentage, 12);
        sparseIntArray.put(R.id.opacity_seekbar, 13);
    }

    @Override
    public final void E0() { synchronized (this) { this.dirtyFlags = 0; } }

    @Override
    public final boolean H0() { synchronized (this) { if (this.dirtyFlags == 0) { return false; } } return true; }

    /**
     * Stores 1 and then calls L0, so H0 stays true until E0 clears the flags back to 0.
     */
    @Override
    public final void I0() { synchronized (this) { this.dirtyFlags = 1; } L0(); }

    /**
     * The included background settings' root reaches ViewBindingBase. The other mapped views have
     * slots but no field here.
     */
    public WidgetBackgroundBinding(c_2 bindingComponent, View root, BottomBgSettingBinding bgSettingLayout,
            LinearLayout optionsLayout) {
        super(bindingComponent, root, bgSettingLayout != null ? bgSettingLayout.getRoot() : null);
        this.bgSettingLayout = bgSettingLayout;
        this.optionsLayout = optionsLayout;
    }
}
