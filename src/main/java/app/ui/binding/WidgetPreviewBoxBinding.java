/*
 * Concrete widget preview binding that keeps one dirty flag under the instance lock. Both
 * invalidateAll and requestRebind set the flag to 1, so hasPendingBindings returns true after
 * either call. invalidateAll then also calls requestRebind, which sets the flag again and
 * schedules the rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;

import databinding.ComponentContext;

public final class WidgetPreviewBoxBinding extends WidgetPreviewBaseBinding
{
    /**
     * Maps only the preview box id, to 1.
     */
    public static final SparseIntArray sViewIds;
    public long dirtyFlags;
    
    public WidgetPreviewBoxBinding(final ComponentContext componentContext, final View view, final View view2, final RoundedCornerLinearLayout roundedCornerLinearLayout, final View view3, final View view4) {
        super(componentContext, view, view2, roundedCornerLinearLayout, view3, view4);
    }
    
    static {
        (sViewIds = new SparseIntArray()).put(R.id.widget_preview_box, 1);
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // The flag is already 1 here; this call is the path that reaches scheduleRebind.
        this.requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return 0L != this.dirtyFlags;
        }
    }
    
    @Override
    public final void requestRebind() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.scheduleRebind();
    }
}
