/*
 * Binds the auto clear and auto restart setting layout by mapping six view ids to slots through a
 * static table, and tracks pending work in a single dirty flag. requestRebind sets the flag under
 * the instance lock and then runs executePendingBindings outside it. hasPendingBindings reports
 * whether the flag is non-zero, and invalidateAll clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.samsung.android.lool.R;

public final class AutoClearRestartBinding extends AutoSettingBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // Slots 1 to 3 hold the clear description, title and info views, and slots 4 to 6 hold the
        // same three for restart.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_auto_clear_description, 1);
        sViewsWithIds.put(R.id.text_auto_clear_title, 2);
        sViewsWithIds.put(R.id.text_auto_clear_info, 3);
        sViewsWithIds.put(R.id.text_auto_restart_description, 4);
        sViewsWithIds.put(R.id.text_auto_restart_title, 5);
        sViewsWithIds.put(R.id.text_auto_restart_info, 6);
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

    public AutoClearRestartBinding(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }
}
