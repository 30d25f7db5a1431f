/*
 * Concrete date header binding that tracks pending work with one flag word guarded by the instance
 * lock: requestRebind marks it dirty and schedules a rebind, hasPendingBindings reports whether it
 * is set, and invalidateAll clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.lool.R;

import databinding.ComponentContext;

public final class DateTimeBinding extends DateTimeBaseBinding
{
    /**
     * Maps the date text id to 1 and the divider id to 2.
     */
    public static final SparseIntArray sViewIds;
    public long dirtyFlags;
    
    public DateTimeBinding(final ComponentContext componentContext, final View view, final TextView textView, final LinearLayout linearLayout, final View view2) {
        super(componentContext, view, textView, linearLayout, view2);
    }
    
    static {
        (sViewIds = new SparseIntArray()).put(R.id.date_time, 1);
        DateTimeBinding.sViewIds.put(R.id.subheader_divider, 2);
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
            // Only the flag write is locked; scheduleRebind runs after the lock is released.
            this.dirtyFlags = 1L;
        }
        this.scheduleRebind();
    }
}
