/*
 * Sortable header binding that forwards twelve views to SortHeaderBaseBinding. It keeps a dirty
 * flag that I0 sets to 1, H0 reports as nonzero and E0 clears, all under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

import anomaly.display.SectionDividerBinding;

public final class SortHeaderBinding extends SortHeaderBaseBinding {

    public static final SparseIntArray VIEW_ID_MAP;
    public long dirtyFlags;

    static {
        // Thirteen ids map to indices 1 through 13, with divider as the last entry at 13. The
        // constructor does not consult this table.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.expand_container, 1);
        VIEW_ID_MAP.put(R.id.header_description, 2);
        VIEW_ID_MAP.put(R.id.sub_title_label, 3);
        VIEW_ID_MAP.put(R.id.function_desc_container, 4);
        VIEW_ID_MAP.put(R.id.app_list_label, 5);
        VIEW_ID_MAP.put(R.id.subheader_divider, 6);
        VIEW_ID_MAP.put(R.id.sort_by_button, 7);
        VIEW_ID_MAP.put(R.id.spinner_button, 8);
        VIEW_ID_MAP.put(R.id.app_layout, 9);
        VIEW_ID_MAP.put(R.id.app_icon, 10);
        VIEW_ID_MAP.put(R.id.app_name, 11);
        VIEW_ID_MAP.put(R.id.switch_bar, 12);
        VIEW_ID_MAP.put(R.id.divider, 13);
    }

    @Override
    public final void E0() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }

    }

    @Override
    public final boolean H0() {
        // The flag is read under the same monitor that E0 and I0 write under, which gives a caller
        // on another thread the latest value.
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void I0() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }

        // L0 is called after the lock is released, so it never runs while this binding's monitor
        // is held.
        this.L0();
    }

    public SortHeaderBinding(k2.c_2 component, View root, ImageView icon, RoundedCornerRelativeLayout rootLayout, TextView titleText, View divider, SectionDividerBinding sortButtonHolder, LinearLayout expandLayout, TextView descriptionText, ImageButton moreButton, Spinner sortSpinner, TextView subTitleText, View subheaderDivider, SwitchCompat switchBar) {
        // The two View dividers and the three text views are told apart only by their position in
        // this call.
        super(component, root, icon, rootLayout, titleText, divider, sortButtonHolder, expandLayout, descriptionText, moreButton, sortSpinner, subTitleText, subheaderDivider, switchBar);
    }
}
