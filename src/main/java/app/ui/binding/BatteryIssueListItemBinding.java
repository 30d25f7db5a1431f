/*
 * Binds a battery issue list row. Its id table names a checkbox, image, saving time, contents,
 * title, description and divider at slots 1 to 7, while the constructor passes a group view and a
 * child view straight to ContainerBinding. A dirtyFlags word guarded by the binding's monitor
 * records pending work: I0 sets 0x1 and calls L0, E0 clears it, and H0 reports it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.lool.R;

public final class BatteryIssueListItemBinding extends ContainerBinding {
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.battery_issue_checkbox, 1);
        sparseIntArray.put(R.id.battery_issue_image, 2);
        sparseIntArray.put(R.id.battery_issue_save_time, 3);
        sparseIntArray.put(R.id.contents, 4);
        sparseIntArray.put(R.id.battery_issue_app_title, 5);
        sparseIntArray.put(R.id.battery_issue_description, 6);
        sparseIntArray.put(R.id.divider_line, 7);
    }

    /**
     * There is no I0 call here, so dirtyFlags starts at 0 and H0 returns false until I0 runs.
     */
    public BatteryIssueListItemBinding(k2.c_2 dataBindingComponent, View view, ViewGroup viewGroup, View childView) {
        super(dataBindingComponent, view, viewGroup, childView);
    }

    @Override
    public final void E0() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean H0() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void I0() {
        synchronized (this) {
            this.dirtyFlags = 0x1;
        }
        L0();
    }
}
