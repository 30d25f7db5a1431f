/*
 * Maps one id to slot 1. It forwards a caller's RelativeLayout and TextView to TextRowBinding and
 * keeps a dirty value that I0 sets to 1, H0 reads as nonzero and E0 clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.lool.R;
import k2.c_2;

public final class EmptyTextBinding extends TextRowBinding {
    public static final SparseIntArray viewIndices = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIndices.put(R.id.empty_text, 1);
    }

    @Override
    public final void E0() { synchronized (this) { this.dirtyFlags = 0; } }

    @Override
    public final boolean H0() { synchronized (this) { if (this.dirtyFlags == 0) { return false; } } return true; }

    @Override
    public final void I0() { synchronized (this) { this.dirtyFlags = 1; } L0(); }

    /**
     * No view lookup happens here; the caller supplies both views.
     */
    public EmptyTextBinding(c_2 bindingComponent, View root, RelativeLayout emptyTextContainer, TextView emptyText) {
        super(bindingComponent, root, emptyTextContainer, emptyText);
    }
}
