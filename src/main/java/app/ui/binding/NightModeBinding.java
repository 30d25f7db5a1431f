/*
 * Its bound object is an included child binding, so E0, H0 and I0 each act on this binding's own
 * flags and then on the child. The child layout takes slot 2, and two ids take slots 3 and 4.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.samsung.android.lool.R;
import k2.c_2;
import w6.m_2;

public final class NightModeBinding extends ContainerBinding {
    public static final m_2 includedLayouts = new m_2(5);
    public static final SparseIntArray viewIndices;
    public long dirtyFlags;

    static {
        // Passes index 1 together with arrays holding one layout name, its slot 2 and its resource
        // id.
        includedLayouts.E(1, new String[]{"widget_settings_bottom_layout_bg_setting"}, new int[]{2}, new int[]{R.layout.widget_settings_bottom_layout_bg_setting});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndices = sparseIntArray;
        sparseIntArray.put(R.id.match_with_night_mode_container, 3);
        viewIndices.put(R.id.match_with_night_mode_switch, 4);
    }

    @Override
    public final void E0() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        ((ViewBindingBase) this.boundObject).F0();
    }

    @Override
    public final boolean H0() {
        synchronized (this) {
            // A dirty parent returns early, so the child is asked only when this binding's own
            // flags are 0.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (((ViewBindingBase) this.boundObject).H0()) {
            return true;
        }
        return false;
    }

    @Override
    public final void I0() {
        synchronized (this) {
            // Uses 2 where the simpler bindings use 1; H0 only tests for nonzero, so either value
            // counts as dirty.
            this.dirtyFlags = 2;
        }
        ((ViewBindingBase) this.boundObject).I0();
        L0();
    }

    public NightModeBinding(c_2 bindingComponent, View root, ViewBindingBase bottomLayout, LinearLayout settingsContainer) {
        // The ViewBindingBase argument selects ContainerBinding's second constructor, which stores
        // it as boundObject for the casts above.
        super(bindingComponent, root, bottomLayout, settingsContainer);
    }
}
