/*
 * Binds an app issue row by passing the root view, the size 7 and an id table to K0, then casting
 * the returned slots into AppIssueItemBindingBase's fields: slot 0 becomes the rounded container,
 * and slots 1 to 6 become the icon, name, badge, cause, date and divider. After construction
 * dirtyFlags holds 0x1 until E0 clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

public final class AppIssueItemBinding extends AppIssueItemBindingBase {
    /**
     * Every slot from 1 to 6 is read back by the private constructor, so an id moved here must
     * move its cast too.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.app_icon, 1);
        sparseIntArray.put(R.id.app_name, 2);
        sparseIntArray.put(androidx.appcompat.R.id.badge, 3);
        sparseIntArray.put(R.id.app_cause, 4);
        sparseIntArray.put(R.id.app_date, 5);
        sparseIntArray.put(R.id.divider_line, 6);
    }

    public AppIssueItemBinding(View root) {
        this(root, k2.g_2.K0(root, 7, null, VIEWS_WITH_IDS));
    }

    // Takes the views mapped from the layout so they can be passed to the base constructor
    private AppIssueItemBinding(View root, Object[] bindings) {
        // Slot 4 is app_cause, so bindings[4] arrives as causeText; a view of another type at any
        // slot makes its cast throw ClassCastException.
        super(null, root,
                (TextView) bindings[4],
                (TextView) bindings[5],
                (ImageView) bindings[1],
                (RoundedCornerRelativeLayout) bindings[0],
                (TextView) bindings[2],
                (RelativeLayout) bindings[3],
                (View) bindings[6]);
        // This must come before I0, which overwrites the word with 0x1.
        this.dirtyFlags = -1L;
        this.containerLayout.setTag(null);
        M0(root);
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
        synchronized (this) {
            this.dirtyFlags = 0x1;
        }
        L0();
    }
}
