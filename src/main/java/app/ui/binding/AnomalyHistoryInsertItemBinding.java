package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import k2.c_2;
import k2.g_2;

/**
 * Binding of test_anomaly_history_insert_list_item: a row of the test anomaly history list. It binds no variables, so running the bindings only clears the
 * dirty flag.
 */
public final class AnomalyHistoryInsertItemBinding extends g_2 {
    /** The layout tags its bound views, so no view is found by id. */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;
    public final LinearLayout rootLayout;

    public AnomalyHistoryInsertItemBinding(c_2 bindingComponent, View root, LinearLayout rootLayout) {
        super(0, root, bindingComponent);
        this.rootLayout = rootLayout;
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
