/*
 * Binds a battery-issue screen whose own views are a progress title, a progress circle and a
 * percent label, and which includes a delete_list_container layout. Each dirty-flag call also
 * reaches the included binding held in deleteListContainer. E0 clears this binding and then calls
 * F0 on the included one, H0 checks this binding first and the included one second, and I0 marks
 * this binding before marking the included one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.lool.R;

import androidx.databinding.ViewDataBinding.IncludedLayouts;

public final class BatteryIssueBinding extends BatteryIssueBindingBase {
    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    static {
        // Sized for 5 slots, 0 to 4: slot 1 is the included delete_list_container declared on
        // layout 0, and slots 2 to 4 are the ids below.
        INCLUDES = new IncludedLayouts(5);
        (VIEW_IDS = new SparseIntArray()).put(R.id.battery_issue_progress_title, 2);
        BatteryIssueBinding.VIEW_IDS.put(R.id.progress_circle, 3);
        BatteryIssueBinding.VIEW_IDS.put(R.id.battery_issue_percent, 4);
        BatteryIssueBinding.INCLUDES.setIncludes(0, new String[]{"delete_list_container"}, new int[]{1}, new int[]{R.layout.delete_list_container});
    }

    public long dirtyFlags;

    @Override
    public final void E0() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        this.deleteListContainer.F0();
    }

    @Override
    public final boolean H0() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, even when this binding's own
        // flags are 0.
        if (this.deleteListContainer.H0()) {
            return true;
        }
        return false;
    }

    @Override
    public final void I0() {
        synchronized (this) {
            // Marks with 2 rather than the 1 used by the single-layout bindings; H0 only tests for
            // nonzero, so either value reads as pending.
            this.dirtyFlags = 2L;
        }
        this.deleteListContainer.I0();
        this.L0();
    }

    public BatteryIssueBinding(final k2.c_2 dataBindingComponent, final View view, final ClipRecyclerBaseBinding clipRecyclerBaseBinding, final TextView textView, final TextView textView2) {
        super(dataBindingComponent, view, clipRecyclerBaseBinding, textView, textView2);
    }
}
