/*
 * Concrete checkable row binding whose only state is a dirty-flag word guarded by the instance
 * lock: I0 sets it to 1 and then calls L0, H0 returns true while it is nonzero, and E0 resets it
 * to 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.R;

import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

import k2.c_2;

public final class CheckableListItemBinding extends CheckableListItemBaseBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // The check box id comes from the appcompat R class, while the icon, title and divider ids
        // below come from the app's own R; together they take indices 1 to 4.
        VIEW_IDS.put(R.id.checkbox, 1);
        VIEW_IDS.put(com.samsung.android.lool.R.id.icon, 2);
        VIEW_IDS.put(com.samsung.android.lool.R.id.title, 3);
        VIEW_IDS.put(com.samsung.android.lool.R.id.divider_line, 4);
    }

    public long mDirtyFlags;

    public CheckableListItemBinding(View root, View dividerLine, CheckBox checkBox, ImageView iconView, TextView titleView, RoundedCornerRelativeLayout itemContainer, c_2 container) {
        super(root, dividerLine, checkBox, iconView, titleView, itemContainer, container);
    }

    @Override
    public final void E0() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean H0() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void I0() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        L0();
    }
}
