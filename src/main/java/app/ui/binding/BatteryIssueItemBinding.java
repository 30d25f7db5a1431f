/*
 * Holds the slot table and dirty-flag state for a battery-issue list row with an image, an app
 * title and a divider line; its constructor passes every argument straight to
 * BatteryIssueItemBindingBase in the order received.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

public final class BatteryIssueItemBinding extends BatteryIssueItemBindingBase {
    /**
     * Slots 1 to 3 name the image, title and divider ids; slot 0 has no id entry here.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        final SparseIntArray VIEW_IDS2 = new SparseIntArray();
        (VIEW_IDS = VIEW_IDS2).put(R.id.battery_issue_image, 1);
        BatteryIssueItemBinding.VIEW_IDS.put(R.id.battery_issue_app_title, 2);
        BatteryIssueItemBinding.VIEW_IDS.put(R.id.divider_line, 3);
    }

    /**
     * 0 means nothing pending: I0 sets it to 1, E0 clears it, and H0 only reports whether it is
     * nonzero, each under this object's lock.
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

    public BatteryIssueItemBinding(final View view, final View view2, final ImageView imageView, final TextView textView, final RoundedCornerRelativeLayout roundedCornerRelativeLayout, final k2.c_2 dataBindingComponent) {
        super(view, view2, imageView, textView, roundedCornerRelativeLayout, dataBindingComponent);
    }
}
