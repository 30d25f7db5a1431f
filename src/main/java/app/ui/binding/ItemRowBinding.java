/*
 * Concrete row binding that forwards every view to its base unchanged and keeps one dirty flag
 * under the instance lock. requestRebind sets the flag to 1 and then schedules a rebind,
 * hasPendingBindings tests the flag for a nonzero value, and invalidateAll resets it to 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

import databinding.ComponentContext;

public final class ItemRowBinding extends ItemRowBaseBinding
{
    public static final SparseIntArray sViewIds;
    public long dirtyFlags;

    static {
        // The icon, title and divider ids map to 1, 2 and 3; the rounded item layout has no entry.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.item_icon, 1);
        sViewIds.put(R.id.item_title, 2);
        sViewIds.put(R.id.divider_line, 3);
    }

    public ItemRowBinding(View view, View dividerLine, ImageView itemIcon, TextView itemTitle,
            RoundedCornerRelativeLayout itemLayout, ComponentContext ctx) {
        super(view, dividerLine, itemIcon, itemTitle, itemLayout, ctx);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void requestRebind() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        scheduleRebind();
    }
}
