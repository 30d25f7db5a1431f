/*
 * Binds the progress screen's scroll view and status presenter through ProgressBaseBinding,
 * mapping only progress_main, to slot 2. Unlike most bindings here, invalidateAll marks the flag
 * dirty and calls requestRebind, so an invalidation leads straight to executePendingBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import com.samsung.android.lool.R;

import databinding.BindingComponent;
import dashboard.status.StatusPresenter;

public final class ProgressMainBinding extends ProgressBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_main, 2);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This line and requestRebind both write 1, so the flag is 1 when
            // executePendingBindings is called.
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

    public ProgressMainBinding(BindingComponent bindingComponent, View view, ScrollView scrollView, StatusPresenter dcScpmHelper) {
        super(bindingComponent, view, scrollView, dcScpmHelper);
    }
}
