/*
 * Binding for a history panel of clean and reboot rows that tracks one dirty flag. I0 sets the
 * flag to 1 and then calls L0, H0 reports whether it is nonzero, and E0 resets it to 0. All three
 * synchronize on the instance, so flag reads and writes from different threads do not interleave.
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

/**
 * Passes all eleven views to MelvoTiaBaseBinding and adds only a dirty flag.
 */
public final class MelvoTiaBinding extends MelvoTiaBaseBinding {

    /**
     * Sixteen ids map to indices 1 through 16, while the base class keeps eleven view fields. No
     * member of this class reads the table; the views reach the fields only through the
     * constructor arguments.
     */
    public static final SparseIntArray VIEW_ID_MAP;
    public long dirtyFlags;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.auto_care_history_layout, 1);
        VIEW_ID_MAP.put(R.id.last_auto_care_memory_clean_container, 2);
        VIEW_ID_MAP.put(R.id.auto_care_memory_clean_history_title, 3);
        VIEW_ID_MAP.put(R.id.last_auto_care_memory_clean_elapsed_time, 4);
        VIEW_ID_MAP.put(R.id.last_auto_care_memory_badge, 5);
        VIEW_ID_MAP.put(R.id.cleaning_memory_description, 6);
        VIEW_ID_MAP.put(R.id.last_auto_care_container, 7);
        VIEW_ID_MAP.put(R.id.auto_care_history_reboot_title, 8);
        VIEW_ID_MAP.put(R.id.last_auto_care_reboot_elapsed_time, 9);
        VIEW_ID_MAP.put(R.id.last_auto_care_reboot_badge, 10);
        VIEW_ID_MAP.put(R.id.last_auto_care_reboot_description, 11);
        VIEW_ID_MAP.put(R.id.auto_care_turn_on_container, 12);
        VIEW_ID_MAP.put(R.id.auto_care_des, 13);
        VIEW_ID_MAP.put(R.id.bt_container, 14);
        VIEW_ID_MAP.put(R.id.btn_turn_on, 15);
        VIEW_ID_MAP.put(R.id.bottom_container, 16);
    }

    /**
     * Only the flag is cleared here; no view is written, so the views stay exactly as the caller
     * left them.
     */
    @Override
    public final void E0() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }

    }

    @Override
    public final boolean H0() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void I0() {
        // The flag is assigned rather than OR-ed, so any earlier value is replaced by 1.
        synchronized(this) {
            this.dirtyFlags = 1;
        }

        this.L0();
    }

    /**
     * The eleven views go to the base in the order they are received. Several share a type, such
     * as the TextViews and RelativeLayouts, so position alone decides which field gets which view.
     */
    public MelvoTiaBinding(k2.c_2 component, View root, TextView titleText, SeslLinearLayoutCompat scrollContainer, ConstraintLayout mainLayout, View divider, UpToLargeButton cleanButton, TextView cleanTimeText, RelativeLayout cleanLayout, TextView rebootTimeText, RelativeLayout rebootLayout, TextView descriptionText, TextView infoText) {
        super(component, root, titleText, scrollContainer, mainLayout, divider, cleanButton, cleanTimeText, cleanLayout, rebootTimeText, rebootLayout, descriptionText, infoText);
    }
}
