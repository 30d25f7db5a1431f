/*
 * Binding for the widget settings toolbar. The toolbar is passed to ToolbarBindingBase, which
 * stores it as mboundView0. A flag under the instance lock, zero at construction, tracks pending
 * bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.samsung.android.lool.R;

import databinding.DataBindingComponent;

public final class WidgetSettingToolbarBinding extends ToolbarBindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Only the toolbar id is mapped, at slot 1.
        sViewsWithIds.put(R.id.widget_setting_toolbar, 1);
    }

    public WidgetSettingToolbarBinding(DataBindingComponent dataBindingComponent, View root, Toolbar toolbar) {
        super(dataBindingComponent, root, toolbar);
    }




    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        // Requested after the flag is set and the lock is released.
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
