/*
 * Concrete holder for the resident-apps and extra-items block: it passes ten views to
 * ResidentAppsBaseBinding and keeps one dirty bit guarded by its own monitor. The static viewIds
 * table maps nine layout ids to indexes 1 through 9 in the order they are declared. r0 sets the
 * bit and calls u0, p0 returns whether any bit is set, and m0 resets it to zero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SeslLinearLayoutCompat;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;

public final class RamExtraItemsContainerBinding extends ResidentAppsBaseBinding
{
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIds.put(R.id.resident_apps_container, 1);
        viewIds.put(R.id.resident_apps_text, 2);
        viewIds.put(R.id.ram_extra_items, 3);
        viewIds.put(R.id.select_apps_to_exclude_item, 4);
        viewIds.put(R.id.apps_to_exclude_from_cleaning, 5);
        viewIds.put(R.id.divider_line, 6);
        viewIds.put(R.id.ram_plus_item, 7);
        viewIds.put(R.id.ram_plus_title, 8);
        viewIds.put(R.id.ram_plus_summary, 9);
    }

    @Override
    public final void m0()
    {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean p0()
    {
        // The flag is read under the same lock that m0 and r0 write it under; when it is zero,
        // control leaves the block and the method returns false.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void r0()
    {
        synchronized (this) {
            dirtyFlags = 0x01L;
        }
        u0();
    }

    /**
     * Argument order must match the base constructor exactly, because several neighbouring
     * parameters share a type.
     */
    public RamExtraItemsContainerBinding(k2.c_2 componentcontext, View view, SeslLinearLayoutCompat cslinearlayoutcompat,
                          View view1, SeslLinearLayoutCompat cslinearlayoutcompat1, RoundedCornerLinearLayout roundedcornerlinearlayout,
                          TextView textview, TextView textview1, RoundedCornerLinearLayout roundedcornerlinearlayout1,
                          TextView textview2, RoundedCornerLinearLayout roundedcornerlinearlayout2)
    {
        super(componentcontext, view, cslinearlayoutcompat, view1, cslinearlayoutcompat1, roundedcornerlinearlayout,
                textview, textview1, roundedcornerlinearlayout1, textview2, roundedcornerlinearlayout2);
    }
}
