/*
 * Maps two view ids to slots 1 and 2 and keeps one dirty value. I0 sets it to 1 and then calls L0,
 * H0 reports whether it is nonzero, and E0 sets it back to 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.lool.R;
import k2.c_2;

public final class DateHeaderBinding extends HeaderBinding {
    public static final SparseIntArray viewIndices = new SparseIntArray();
    /**
     * The constructor never sets this, so it starts at 0 and H0 is false until I0 runs.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = viewIndices;
        sparseIntArray.put(R.id.date_time, 1);
        sparseIntArray.put(R.id.subheader_divider, 2);
    }

    @Override
    public final void E0() { synchronized (this) { this.dirtyFlags = 0; } }

    @Override
    public final boolean H0() { synchronized (this) { if (this.dirtyFlags == 0) { return false; } } return true; }

    @Override
    public final void I0() { synchronized (this) { this.dirtyFlags = 1; } L0(); }

    public DateHeaderBinding(c_2 bindingComponent, View root, TextView dateTextView, LinearLayout dataBindingView, View dateHeaderContainer) {
        // The third view reaches HeaderBinding's dividerView field by position.
        super(bindingComponent, root, dateTextView, dataBindingView, dateHeaderContainer);
    }
}
