/*
 * Binding for the auto memory clean and auto reboot history panel, whose views are all taken by
 * the PanelBinding constructor it forwards to. It adds a static table of view ids and a dirty flag
 * word guarded by the instance lock: requestRebind marks it dirty and binds, clearDirtyFlags
 * resets it, and hasPendingBindings reports whether it is still set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;
import app.databinding.ComponentContext;

public final class AutoMemoryHistoryBinding extends PanelBinding {
    public long mDirtyFlags;
    /**
     * Maps each of thirteen layout resource ids to an index from 1 to 13, filled once when the
     * class loads.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.reboot_history_container, 1);
        viewIds.put(R.id.last_auto_memory_clean_container, 2);
        viewIds.put(R.id.auto_memory_clean_history_title, 3);
        viewIds.put(R.id.last_auto_memory_clean_elapsed_time, 4);
        viewIds.put(R.id.last_auto_memory_badge, 5);
        viewIds.put(R.id.last_auto_care_memory_clean_time, 6);
        viewIds.put(R.id.optimize_type_divider_line, 7);
        viewIds.put(R.id.reboot_history_layout, 8);
        viewIds.put(R.id.last_auto_restart_title, 9);
        viewIds.put(R.id.last_auto_reboot_elapsed_time, 10);
        viewIds.put(R.id.last_auto_reboot_badge, 11);
        viewIds.put(R.id.last_auto_reboot_time, 12);
        viewIds.put(R.id.bottom_container, 13);
    }

    @Override
    public final void clearDirtyFlags() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending; mDirtyFlags is public, so a value written
            // straight to the field counts the same as the 1 that requestRebind sets.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void requestRebind() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Runs after the lock is released, so executeBindings is not called while this instance's
        // monitor is held.
        executeBindings();
    }

    public AutoMemoryHistoryBinding(ComponentContext componentContext, View root, View background, TextView titleText, RelativeLayout mainContainer, RoundedCornerLinearLayout frame, TextView title, RelativeLayout timeContainer, TextView mainText, TextView subText, View divider, RoundedCornerLinearLayout clickBackground, RoundedCornerLinearLayout moreButton) {
        super(componentContext, root, background, titleText, mainContainer, frame, title, timeContainer, mainText, subText, divider, clickBackground, moreButton);
    }
}
