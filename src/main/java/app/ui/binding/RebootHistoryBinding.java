/*
 * Maps thirteen ids to slots 1 to 13. It receives every view from the caller and forwards it to
 * DescriptionBaseBinding. The flag methods keep a single dirtyFlags value that I0 sets to 1 before
 * calling L0, H0 reports when nonzero, and E0 resets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;
import k2.c_2;

public final class RebootHistoryBinding extends DescriptionBaseBinding {
    public static final SparseIntArray viewIndices = new SparseIntArray();
    /**
     * The constructor never sets this, so it starts at 0.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = viewIndices;
        sparseIntArray.put(R.id.reboot_history_container, 1);
        sparseIntArray.put(R.id.last_auto_memory_clean_container, 2);
        sparseIntArray.put(R.id.auto_memory_clean_history_title, 3);
        sparseIntArray.put(R.id.last_auto_memory_clean_elapsed_time, 4);
        sparseIntArray.put(R.id.last_auto_memory_badge, 5);
        sparseIntArray.put(R.id.last_auto_care_memory_clean_time, 6);
        // OptimizeTypeBinding maps this same id at slot 1; here it takes slot 7, since each class
        // keeps its own viewIndices table.
        sparseIntArray.put(R.id.optimize_type_divider_line, 7);
        sparseIntArray.put(R.id.reboot_history_layout, 8);
        sparseIntArray.put(R.id.last_auto_restart_title, 9);
        sparseIntArray.put(R.id.last_auto_reboot_elapsed_time, 10);
        sparseIntArray.put(R.id.last_auto_reboot_badge, 11);
        sparseIntArray.put(R.id.last_auto_reboot_time, 12);
        sparseIntArray.put(R.id.bottom_container, 13);
    }

    @Override
    public final void E0() { synchronized (this) { this.dirtyFlags = 0; } }

    /**
     * The lock covers only the read of dirtyFlags; true is returned after the block for any
     * nonzero value.
     */
    @Override
    public final boolean H0() { synchronized (this) { if (this.dirtyFlags == 0) { return false; } } return true; }

    @Override
    public final void I0() { synchronized (this) { this.dirtyFlags = 1; } L0(); }

    public RebootHistoryBinding(c_2 bindingComponent, View root, View bottomContainer, TextView autoMemoryCleanHistoryTitle, RelativeLayout lastMelvoTiaMemoryCleanContainer, RoundedCornerLinearLayout bottomSpaceContainer, TextView lastMelvoTiaMemoryCleanTime, RelativeLayout lastAutoReboot, TextView lastAutoRestartTitle, TextView lastAutoRebootTime, View optimizeTypeDividerLine, RoundedCornerLinearLayout restartHistoryContainer, RoundedCornerLinearLayout rebootHistoryLayout) {
        // Forwarded in the order received. Several arguments share a type (RelativeLayout,
        // TextView, RoundedCornerLinearLayout), so a swapped pair would still compile; position in
        // DescriptionBaseBinding's list is what matters.
        super(bindingComponent, root, bottomContainer, autoMemoryCleanHistoryTitle, lastMelvoTiaMemoryCleanContainer, bottomSpaceContainer, lastMelvoTiaMemoryCleanTime, lastAutoReboot, lastAutoRestartTitle, lastAutoRebootTime, optimizeTypeDividerLine, restartHistoryContainer, rebootHistoryLayout);
    }
}
