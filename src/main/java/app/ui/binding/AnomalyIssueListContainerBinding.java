/*
 * Binds a container layout of nine view slots: a static table maps eight view ids to slots 1
 * through 8, the public constructor passes the root view, the size 9 and that table to K0, and the
 * private constructor casts chosen elements of the returned array into the base class fields. A
 * single dirtyFlags word then records pending work: I0 sets it and calls L0, E0 clears it, and H0
 * reports whether any bit is set. Every access to the word holds this binding's own monitor.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.ContainedButtonView;
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;
import com.samsung.android.sm.common.view.RoundedCornerRecyclerView;

public final class AnomalyIssueListContainerBinding extends ContainedButtonBindingBase {
    /**
     * Slot numbers here are the array indices the private constructor reads, so renumbering an id
     * means changing the matching cast too.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.top_margin_view, 1);
        sparseIntArray.put(R.id.issue_history_list_container, 2);
        sparseIntArray.put(R.id.issue_main_description, 3);
        sparseIntArray.put(R.id.issue_history_list, 4);
        sparseIntArray.put(R.id.issue_history_btn, 5);
        sparseIntArray.put(R.id.issue_history_view_pager, 6);
        sparseIntArray.put(R.id.page_indicator_container, 7);
        sparseIntArray.put(R.id.bottom_margin_view, 8);
    }

    public AnomalyIssueListContainerBinding(View view) {
        // Size 9 covers index 0 beside ids 1 to 8; the null sits where RamListBinding passes its
        // included-layout table.
        this(view, k2.g_2.K0(view, 9, null, VIEWS_WITH_IDS));
    }

    // Takes the views mapped from the layout so they can be passed to the base constructor
    private AnomalyIssueListContainerBinding(View view, Object[] bindings) {
        // Each cast follows the table: bottom_margin_view is slot 8, so bindings[8] becomes the
        // first view argument, and issue_history_btn at slot 5 must be a ContainedButtonView or
        // the cast throws.
        super(null, view, (View) bindings[8],
                (ContainedButtonView) bindings[5],
                (LinearLayout) bindings[0],
                (RoundedCornerRecyclerView) bindings[4],
                (RoundedCornerLinearLayout) bindings[2],
                (View) bindings[1]);
        // All bits are set first and I0 below narrows the word to 0x1, so swapping these lines
        // would leave -1 in place.
        this.dirtyFlags = -1L;
        this.buttonContainer.setTag(null);
        M0(view);
        I0();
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
        // The flag is set and the lock released before L0 runs, so L0 is never called while
        // holding this monitor.
        synchronized (this) {
            this.dirtyFlags = 0x1;
        }
        L0();
    }
}
