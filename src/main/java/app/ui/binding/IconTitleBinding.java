/*
 * Binds a row whose icon and title ids map to slots 1 and 2. Its eight constructor arguments go
 * straight to AppItemBaseBinding in the order received, and its state is one dirtyFlags word.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

import com.samsung.android.lool.R;

/**
 * The ram_list_item row: maps the icon to slot 1 and the title to slot 2; the row's views are
 * those of AppItemBaseBinding.
 */
public final class IconTitleBinding extends AppItemBaseBinding {
    /**
     * Only icon and title are mapped; the container, detail text, checkbox and divider the
     * constructor takes have no entry in this table.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        final SparseIntArray VIEW_IDS2 = new SparseIntArray();
        (VIEW_IDS = VIEW_IDS2).put(R.id.icon, 1);
        IconTitleBinding.VIEW_IDS.put(R.id.title, 2);
    }

    /**
     * Stays 0 until I0 marks it 1; E0 clears it.
     */
    public long dirtyFlags;

    @Override
    public final void E0() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean H0() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void I0() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.L0();
    }

    public IconTitleBinding(final k2.c_2 dataBindingComponent, final View view, final TextView titleText,
            final ImageView iconView, final RoundedCornerRelativeLayout container, final TextView detailText,
            final CheckBox checkBox, final View divider) {
        super(dataBindingComponent, view, titleText, iconView, container, detailText, checkBox, divider);
    }
}
