/*
 * Holds the slot table and dirty-flag state for an app row with a checkbox, icon, name, detail
 * text and divider line; the constructor does nothing but forward the views to ContainerBinding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.R;

public final class AppItemBinding extends ContainerBinding {
    /**
     * Slot 1 takes its checkbox id from androidx.appcompat.R while slots 2 to 5 use the app's own
     * R, so the ids come from two resource classes.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        final SparseIntArray VIEW_IDS2 = new SparseIntArray();
        (VIEW_IDS = VIEW_IDS2).put(R.id.checkbox, 1);
        AppItemBinding.VIEW_IDS.put(com.samsung.android.lool.R.id.app_icon, 2);
        AppItemBinding.VIEW_IDS.put(com.samsung.android.lool.R.id.app_name, 3);
        AppItemBinding.VIEW_IDS.put(com.samsung.android.lool.R.id.app_detail, 4);
        AppItemBinding.VIEW_IDS.put(com.samsung.android.lool.R.id.divider_line, 5);
    }

    /**
     * Defaults to 0, so H0 returns false until I0 sets it to 1; E0 puts it back to 0.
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

    public AppItemBinding(final k2.c_2 dataBindingComponent, final View view, final ViewGroup viewGroup, final View view2) {
        super(dataBindingComponent, view, viewGroup, view2);
    }
}
