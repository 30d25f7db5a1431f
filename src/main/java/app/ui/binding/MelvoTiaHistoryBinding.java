/*
 * Binds the auto care history layout, which holds views for the last memory clean and the last
 * reboot, each with a title, elapsed time, badge and description, plus a turn-on area with a
 * button. Sixteen view ids map to slots, and the views and binding component go to
 * MelvoTiaBaseBinding. A single dirty flag is set by requestRebind, which then executes pending
 * bindings, and is cleared by invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SeslLinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.UpToLargeButton;

import databinding.BindingComponent;

public final class MelvoTiaHistoryBinding extends MelvoTiaBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // Slots 2 to 6 cover the memory clean entry and slots 7 to 11 the reboot entry, each as
        // container, title, elapsed time, badge and description. Slots 12 to 15 hold the turn-on
        // area and its button, and slot 16 holds the bottom container.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.auto_care_history_layout, 1);
        sViewsWithIds.put(R.id.last_auto_care_memory_clean_container, 2);
        sViewsWithIds.put(R.id.auto_care_memory_clean_history_title, 3);
        sViewsWithIds.put(R.id.last_auto_care_memory_clean_elapsed_time, 4);
        sViewsWithIds.put(R.id.last_auto_care_memory_badge, 5);
        sViewsWithIds.put(R.id.cleaning_memory_description, 6);
        sViewsWithIds.put(R.id.last_auto_care_container, 7);
        sViewsWithIds.put(R.id.auto_care_history_reboot_title, 8);
        sViewsWithIds.put(R.id.last_auto_care_reboot_elapsed_time, 9);
        sViewsWithIds.put(R.id.last_auto_care_reboot_badge, 10);
        sViewsWithIds.put(R.id.last_auto_care_reboot_description, 11);
        sViewsWithIds.put(R.id.auto_care_turn_on_container, 12);
        sViewsWithIds.put(R.id.auto_care_des, 13);
        sViewsWithIds.put(R.id.bt_container, 14);
        sViewsWithIds.put(R.id.btn_turn_on, 15);
        sViewsWithIds.put(R.id.bottom_container, 16);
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

    /**
     * The twelve view arguments, root first, are forwarded unchanged and in the same order.
     */
    public MelvoTiaHistoryBinding(k2.c_2 bindingComponent, View view, TextView textView, SeslLinearLayoutCompat seslLinearLayoutCompat, ConstraintLayout constraintLayout, View view2, UpToLargeButton upToLargeButton, TextView textView2, RelativeLayout relativeLayout, TextView textView3, RelativeLayout relativeLayout2, TextView textView4, TextView textView5) {
        super(bindingComponent, view, textView, seslLinearLayoutCompat, constraintLayout, view2, upToLargeButton, textView2, relativeLayout, textView3, relativeLayout2, textView4, textView5);
    }
}
