/*
 * Binds a subheader with a label, a divider, a sort icon and a filter spinner mapped to slots 1 to
 * 4. A view, the sort ImageButton and the Spinner go to SpinnerBaseBinding, and state is one
 * dirtyFlags word.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Spinner;

import com.samsung.android.lool.R;

public final class SubheaderFilterBinding extends SpinnerBaseBinding {
    public static final SparseIntArray VIEW_IDS;

    static {
        final SparseIntArray VIEW_IDS2 = new SparseIntArray();
        (VIEW_IDS = VIEW_IDS2).put(R.id.subheader_with_filter_label, 1);
        SubheaderFilterBinding.VIEW_IDS.put(R.id.subheader_with_filter_divider, 2);
        SubheaderFilterBinding.VIEW_IDS.put(R.id.subheader_with_filter_sort_icon, 3);
        SubheaderFilterBinding.VIEW_IDS.put(R.id.subheader_with_filter_spinner, 4);
    }

    /**
     * Begins at 0; I0 sets it to 1, and H0 reports pending while it stays nonzero.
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

    public SubheaderFilterBinding(final k2.c_2 dataBindingComponent, final View view, final View view2, final ImageButton imageButton, final Spinner spinner) {
        super(dataBindingComponent, view, view2, imageButton, spinner);
    }
}
