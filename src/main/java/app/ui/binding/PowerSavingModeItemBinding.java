/*
 * Binding for a power saving mode item. It passes a rounded-corner root container and two margin
 * views, with a component of type c_2, to ContentContainerBindingBase. One pending-binding flag is
 * kept under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

import k2.c_2;

public final class PowerSavingModeItemBinding extends ContentContainerBindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Eight item view ids take slots 1 to 8. The three views the constructor receives are
        // separate arguments and are not looked up here.
        sViewsWithIds.put(R.id.power_saving_mode_radio_button, 1);
        sViewsWithIds.put(R.id.title_summary_container, 2);
        sViewsWithIds.put(R.id.power_saving_mode_item_title, 3);
        sViewsWithIds.put(R.id.power_saving_mode_item_battery_time, 4);
        sViewsWithIds.put(R.id.power_saving_mode_item_description, 5);
        sViewsWithIds.put(R.id.vertical_divider, 6);
        sViewsWithIds.put(R.id.power_saving_mode_settings_button, 7);
        sViewsWithIds.put(R.id.divider_line, 8);
    }

    public PowerSavingModeItemBinding(c_2 dataBindingComponent, View view,
            RoundedCornerRelativeLayout rootContainer, View bottomMargin, View topMargin) {
        super(dataBindingComponent, view, rootContainer, bottomMargin, topMargin);
    }




    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Set under the lock; the rebind is requested after the lock is released.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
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
