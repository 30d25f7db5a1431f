/*
 * Binding for a progress screen with a single dirty flag that is guarded by the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import com.samsung.android.lool.R;

import dashboard.status.StatusPresenter;

public final class ProgressBinding extends ProgressBaseBinding {

    public static final SparseIntArray VIEW_ID_MAP;
    public long dirtyFlags;

    static {
        // The only id, progress_main, is put at index 2 rather than 1.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.progress_main, 2);
    }

    @Override
    public final void E0() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }

    }

    @Override
    public final boolean H0() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void I0() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }

        this.L0();
    }

    /**
     * The component arrives typed as k2.c_2 and is passed on to a base constructor that accepts
     * any Object.
     */
    public ProgressBinding(k2.c_2 component, View root, ScrollView scrollView, StatusPresenter progressIndicator) {
        super(component, root, scrollView, progressIndicator);
    }
}
