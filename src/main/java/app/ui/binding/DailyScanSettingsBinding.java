/*
 * Binds the daily scan settings screen. The public constructor maps the layout's views into 8
 * slots, and the private one casts those slots to the view types SwitchBarBindingBase expects.
 * Slots 1 and 2 hold included views, which go to AppHelper.bindCollapsingToolbarLayout and
 * DisplayIssueRebootHandler.bind when present. Construction ends with M0 and then I0, which leaves
 * dirtyFlags at 1.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.samsung.android.lool.R;

import anomaly.display.DisplayIssueRebootHandler;
import app.glance2.AppHelper;

public final class DailyScanSettingsBinding extends SwitchBarBindingBase {
    public static final SparseIntArray VIEW_IDS;

    static {
        final SparseIntArray VIEW_IDS2 = new SparseIntArray();
        (VIEW_IDS = VIEW_IDS2).put(R.id.switch_bar, 3);
        DailyScanSettingsBinding.VIEW_IDS.put(R.id.list_description, 4);
        DailyScanSettingsBinding.VIEW_IDS.put(R.id.settings_use_protection, 5);
        DailyScanSettingsBinding.VIEW_IDS.put(R.id.daily_scans_description, 6);
        DailyScanSettingsBinding.VIEW_IDS.put(R.id.bottom_container, 7);
    }

    /**
     * -1 sets every bit, but the constructor's closing I0 call replaces it with 1.
     */
    public long dirtyFlags = -1L;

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

    public DailyScanSettingsBinding(final View view) {
        // 8 is the slot count: 0 for the root, 1 and 2 for the included views read in the private
        // constructor, and 3 to 7 for the ids in VIEW_IDS.
        this(view, k2.g_2.K0(view, 8, null, DailyScanSettingsBinding.VIEW_IDS));
    }

    // Receives the views mapped once from the layout
    private DailyScanSettingsBinding(final View view, final Object[] bindings) {
        // Slot numbers follow VIEW_IDS: bottom_container (7) is passed as the divider view,
        // daily_scans_description (6) as the title text, settings_use_protection (5) as the bottom
        // FrameLayout and switch_bar (3) as the switch bar, with the root CoordinatorLayout from
        // slot 0.
        super(null, view, (View) bindings[7], (TextView) bindings[6], (CoordinatorLayout) bindings[0], (FrameLayout) bindings[5], (SeslSwitchBar) bindings[3]);
        // Clears the tag on the root CoordinatorLayout only after the superclass has stored it as
        // listContainer.
        this.listContainer.setTag(null);

        // Included layouts without data binding are bound directly when present
        final Object appBarView = bindings[1];
        // Neither slot 1 nor slot 2 has an entry in VIEW_IDS; a null slot is skipped rather than
        // passed to its bind call.
        if (appBarView != null) {
            AppHelper.bindCollapsingToolbarLayout((View) appBarView);
        }
        final Object includedView = bindings[2];
        if (includedView != null) {
            DisplayIssueRebootHandler.bind((View) includedView);
        }
        this.M0(view);
        this.I0();
    }
}
