/*
 * Concrete binding for a floating preview screen whose rebind does nothing beyond clearing its
 * dirty flag. invalidateAll marks the binding dirty and requests a rebind, hasPendingBindings
 * reports that mark, and executeBindings clears it. The static table maps three view ids to
 * indexes 3, 4 and 5.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.samsung.android.lool.R;

import app.databinding.ComponentContext;
import app.monitor.MemoryInfoHolder;

public final class FloatingPreviewBinding extends SettingsFrameBaseBinding {
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * Dirty bits guarded by this object's monitor; any nonzero value means a rebind is pending.
     */
    public long mDirtyFlags;

    static {
        viewIdToIndex.put(R.id.floating_app_bar_layout, 3);
        viewIdToIndex.put(R.id.preview_frame, 4);
        viewIdToIndex.put(R.id.settings_frame, 5);
    }

    public FloatingPreviewBinding(ComponentContext componentContext, View root, RelativeLayout floatingAppBarLayout, MemoryInfoHolder includeAppBar, FrameLayout previewFrame, FrameLayout settingsFrame, ToolbarBindingBase toolbar) {
        super(componentContext, root, floatingAppBarLayout, includeAppBar, previewFrame, settingsFrame, toolbar);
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
            // Sets bit 2, the only bit this class uses, before requesting the rebind. As a result,
            // hasPendingBindings already reports true while the rebind waits.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
