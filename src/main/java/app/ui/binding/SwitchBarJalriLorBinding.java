/*
 * Binding for a layout with a switch bar above a list. It forwards a bottom margin view, a
 * description text, a list container and the switch bar, with a component of type k2.c_2, to
 * SwitchBarJalriLorBaseBinding. Pending bindings are tracked with one flag under the instance
 * lock, starting at zero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SeslLinearLayoutCompat;
import androidx.appcompat.widget.SeslSwitchBar;

import com.samsung.android.lool.R;

import databinding.DataBindingComponent;

/**
 * The four views are handed to SwitchBarJalriLorBaseBinding in the order its constructor expects.
 */
public final class SwitchBarJalriLorBinding extends SwitchBarJalriLorBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Four ids take slots 1 to 4. The constructor's argument order differs: the switch bar,
        // slot 1 here, comes last.
        sViewsWithIds.put(R.id.switch_bar, 1);
        sViewsWithIds.put(R.id.list_description, 2);
        sViewsWithIds.put(R.id.ram_plus_list_container, 3);
        sViewsWithIds.put(R.id.bottom_vacant_space, 4);
    }

    public SwitchBarJalriLorBinding(k2.c_2 dataBindingComponent, View view,
            View bottomMargin, TextView listDescription, SeslLinearLayoutCompat jalriLorListContainer,
            SeslSwitchBar switchBar) {
        super(dataBindingComponent, view, bottomMargin, listDescription, jalriLorListContainer, switchBar);
    }




    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void clearPendingBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }

    }
}
