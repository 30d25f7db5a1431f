package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import k2.c_2;
import k2.g_2;

/**
 * Binding of sub_header_item: a sub-header row and its title. It binds no variables, so running the bindings only clears the
 * dirty flag.
 */
public final class SubHeaderItemBinding extends g_2 {
    /** The layout tags its bound views, so no view is found by id. */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;
    public final LinearLayout rootLayout;
    public final TextView title;

    public SubHeaderItemBinding(c_2 bindingComponent, View root, LinearLayout rootLayout, TextView title) {
        super(0, root, bindingComponent);
        this.rootLayout = rootLayout;
        this.title = title;
    }

    @Override
    public final void E0() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean H0() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void I0() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        L0();
    }
}
