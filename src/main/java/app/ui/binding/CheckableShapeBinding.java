/*
 * Binds a checkable shape layout whose background shape and check mark sit in slots 1 and 2, and
 * whose container view comes from ViewBaseBinding. Its dirty flag follows the same set, query and
 * clear cycle as the other bindings here, and requestRebind executes the pending bindings right
 * after setting the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.samsung.android.lool.R;

import databinding.BindingComponent;

public final class CheckableShapeBinding extends ViewBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg_shape, 1);
        sViewsWithIds.put(R.id.check, 2);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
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

    public CheckableShapeBinding(BindingComponent bindingComponent, View view, View view2) {
        super(bindingComponent, view, view2);
    }
}
