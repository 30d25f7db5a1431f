/*
 * Concrete app list binding that passes its views straight to the base and tracks pending work in
 * a single flag. requestRebind sets the flag to 1 under the lock and then calls scheduleRebind,
 * hasPendingBindings reports any nonzero value, and invalidateAll clears the flag to 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerRecyclerView;

import databinding.ComponentContext;

public final class SelectedAppsBinding2 extends SelectedAppsBaseBinding
{
    /**
     * Maps only the selected apps view id, to 1.
     */
    public static final SparseIntArray sViewIds;
    public long dirtyFlags;
    
    public SelectedAppsBinding2(final View view, final LinearLayout linearLayout, final RoundedCornerRecyclerView roundedCornerRecyclerView, final ComponentContext componentContext) {
        super(view, linearLayout, roundedCornerRecyclerView, componentContext);
    }
    
    static {
        (sViewIds = new SparseIntArray()).put(R.id.selected_apps_view, 1);
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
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
        // Called after leaving the synchronized block, so the lock covers only the flag write.
        this.scheduleRebind();
    }
}
