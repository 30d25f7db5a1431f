/*
 * Binds the sub header with filter layout, mapping the label, divider, sort icon and spinner ids
 * to slots 1 to 4, and forwards the container, sort button and spinner to its base. invalidateAll
 * marks the flag dirty and calls requestRebind, which sets the flag again and executes pending
 * bindings, so an invalidation always leads to a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Spinner;

import com.samsung.android.lool.R;

import databinding.BindingComponent;

public final class SubHeaderWithFilterBinding extends SubHeaderWithFilterBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subheader_with_filter_label, 1);
        sViewsWithIds.put(R.id.subheader_with_filter_divider, 2);
        sViewsWithIds.put(R.id.subheader_with_filter_sort_icon, 3);
        sViewsWithIds.put(R.id.subheader_with_filter_spinner, 4);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void requestRebind() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        executePendingBindings();
    }

    /**
     * The second view argument becomes container, ahead of the button and the spinner.
     */
    public SubHeaderWithFilterBinding(BindingComponent bindingComponent, View view, View view2, ImageButton imageButton, Spinner spinner) {
        super(bindingComponent, view, view2, imageButton, spinner);
    }
}
