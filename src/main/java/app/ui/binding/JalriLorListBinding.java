/*
 * Binding for a layout with a single list container. The container is passed to
 * LinearLayoutBindingBase, and a flag guarded by the instance lock tracks pending bindings,
 * starting at zero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.SeslLinearLayoutCompat;

import com.samsung.android.lool.R;

import databinding.DataBindingComponent;

public final class JalriLorListBinding extends LinearLayoutBindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // The only mapped id, placed at slot 1.
        sViewsWithIds.put(R.id.ram_plus_list_container, 1);
    }

    public JalriLorListBinding(DataBindingComponent dataBindingComponent, View view,
            SeslLinearLayoutCompat jalriLorListContainer) {
        // The base stores this container as mboundView0.
        super(dataBindingComponent, view, jalriLorListContainer);
    }




    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void clearPendingBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }

    }
}
