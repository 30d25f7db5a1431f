/*
 * Binds a checkable row with a checkbox, icon and title mapped to slots 1 to 3, and a LinearLayout
 * container kept by IconTitleBindingBase; its state is one dirtyFlags word.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.R;

public final class CheckableIconTitleBinding extends IconTitleBindingBase {
    public static final SparseIntArray VIEW_IDS;

    static {
        final SparseIntArray VIEW_IDS2 = new SparseIntArray();
        (VIEW_IDS = VIEW_IDS2).put(R.id.checkbox, 1);
        // The checkbox id above comes from androidx.appcompat.R, while icon and title come from
        // the app's R, so the ids live in two resource classes.
        CheckableIconTitleBinding.VIEW_IDS.put(com.samsung.android.lool.R.id.icon, 2);
        CheckableIconTitleBinding.VIEW_IDS.put(com.samsung.android.lool.R.id.title, 3);
    }

    /**
     * Stays 0 until I0 marks it 1; every read and write holds this object's lock.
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

    public CheckableIconTitleBinding(final k2.c_2 dataBindingComponent, final View view, final LinearLayout linearLayout) {
        super(dataBindingComponent, view, linearLayout);
    }
}
