/*
 * Header binding with the same dirty-flag cycle: invalidateAll sets flag 1 and requests a rebind,
 * executeBindings clears the flag, and hasPendingBindings reports whether it is set. Only the
 * header view id is mapped, to index 1.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.lool.R;

import app.databinding.ComponentContext;

public final class HeaderItemBinding extends HeaderBaseBinding {
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    public long mDirtyFlags;

    static {
        viewIdToIndex.put(R.id.header, 1);
    }

    /**
     * Passes the component context and both views straight to HeaderBaseBinding.
     */
    public HeaderItemBinding(k2.c_2 componentContext, View root, LinearLayout header, TextView headerText) {
        super(componentContext, root, header, headerText);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
