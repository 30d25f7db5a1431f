/*
 * Concrete binding for the glance widget settings screen, built on SettingsBaseBinding, that owns
 * three nested bindings (panel, header, footer) as well as its own views. Its dirty state is the
 * union of its own flag word and theirs: I0 marks itself and all three, H0 reports true if any of
 * the four is dirty, and E0 clears its own word and calls F0 on each nested binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerNestedScrollView;

import androidx.databinding.ViewDataBinding.IncludedLayouts;
import k2.c_2;

public final class GlanceFragmentSettingsBinding extends SettingsBaseBinding {
    /**
     * Seven binding slots, indices 0 to 6: the included layouts take 2, 3 and 4, and VIEW_IDS
     * takes 5 and 6.
     */
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(7);

    // Included layouts with their view indices and layout resources
    static {
        // Slot 1 is the parent view into which the three layouts are included; each name is bound
        // to the slot and layout resource at the same array position.
        INCLUDES.setIncludes(1, new String[]{
                        "widget_settings_bottom_layout_usage_option",
                        "glance_widget_settings_bg_color_layout",
                        "glance_widget_settings_bg_shape_layout"
                },
                new int[]{
                        2, 3, 4
                },
                new int[]{
                        R.layout.widget_settings_bottom_layout_usage_option,
                        R.layout.glance_widget_settings_bg_color_layout,
                        R.layout.glance_widget_settings_bg_shape_layout
                });
    }

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.widget_setting_top_padding, 5);
        VIEW_IDS.put(R.id.bottom_vacant_space, 6);
    }

    public long mDirtyFlags;

    public GlanceFragmentSettingsBinding(c_2 container, View root, FilterBaseBinding settingsHeader, ShapeBaseBinding settingsFooter, View topPadding, RoundedCornerNestedScrollView nestedScrollView, LinearLayout bottomLayout, SpinnerRowBinding settingsPanel, View bottomSpace) {
        super(container, root, settingsHeader, settingsFooter, topPadding, nestedScrollView, bottomLayout, settingsPanel, bottomSpace);
    }

    @Override
    public final void E0() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        this.settingsPanel.F0();
        this.settingsHeader.F0();
        this.settingsFooter.F0();
    }

    @Override
    public final boolean H0() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Nested bindings are checked in the order panel, header, footer, and the first dirty one
        // ends the scan.
        if (this.settingsPanel.H0()) {
            return true;
        }
        if (this.settingsHeader.H0()) {
            return true;
        }
        if (this.settingsFooter.H0()) {
            return true;
        }
        return false;
    }

    @Override
    public final void I0() {
        synchronized (this) {
            // 8L is the single bit 3 (binary 1000); H0 only tests for nonzero, so any set bit
            // makes it return true.
            this.mDirtyFlags = 8L;
        }
        this.settingsPanel.I0();
        this.settingsHeader.I0();
        this.settingsFooter.I0();
        L0();
    }
}
