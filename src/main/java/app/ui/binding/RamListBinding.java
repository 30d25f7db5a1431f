/*
 * Binds a RAM list whose only child is an included ram_list_item layout, registered at slot 1 and
 * typed as CheckableItemBindingBase. Each dirty-flag method also reaches into that child: E0
 * clears this word and then calls the child's F0, H0 asks the child only when this word is 0, and
 * I0 sets 0x1, passes I0 on to the child, then calls L0.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.samsung.android.lool.R;

public final class RamListBinding extends PlaceholderBaseBinding {
    public static final w6.m_2 INCLUDED_LAYOUTS;
    public long dirtyFlags;
    public final CheckableItemBindingBase ramListItem;

    static {
        // Size 2 covers slot 0, read back as the root LinearLayout, plus slot 1 for the included
        // item; the int[]{1} given here is the slot the constructor reads.
        w6.m_2 includedLayouts = new w6.m_2(2);
        INCLUDED_LAYOUTS = includedLayouts;
        includedLayouts.E(0, new String[]{"ram_list_item"}, new int[]{1}, new int[]{R.layout.ram_list_item});
    }

    public RamListBinding(View view) {
        this(view, k2.g_2.K0(view, 2, INCLUDED_LAYOUTS, null));
    }

    // Takes the views mapped from the layout, including the nested list item binding
    private RamListBinding(View view, Object[] bindings) {
        super(0, view, null);
        this.dirtyFlags = -1L;
        this.ramListItem = (CheckableItemBindingBase) bindings[1];
        // Slot 1 may be null, so the child is linked back to this binding through w only when
        // present.
        if (this.ramListItem != null) {
            this.ramListItem.w = this;
        }
        ((LinearLayout) bindings[0]).setTag(null);
        M0(view);
        I0();
    }

    @Override
    public final void E0() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        ramListItem.F0();
    }

    @Override
    public final boolean H0() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // This is reached only when this word is 0, and only after the lock on this binding is
        // released.
        return ramListItem.H0();
    }

    @Override
    public final void I0() {
        synchronized (this) {
            this.dirtyFlags = 0x1;
        }
        ramListItem.I0();
        L0();
    }
}
