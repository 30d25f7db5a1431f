/*
 * Binds an issue history row whose table lists a container, causes text, badge, result text, date
 * text, divider and a dummy item at slots 1 to 7. The constructor takes its views ready-made and
 * passes them in order to IssueHistoryItemBindingBase. dirtyFlags tracks pending work through E0,
 * H0 and I0 under the binding's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

public final class IssueHistoryItemBinding extends IssueHistoryItemBindingBase {
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.issue_history_list_container, 1);
        sparseIntArray.put(R.id.issue_history_causes_text, 2);
        sparseIntArray.put(androidx.appcompat.R.id.badge, 3);
        sparseIntArray.put(R.id.issue_history_result_text, 4);
        sparseIntArray.put(R.id.issue_history_date_text, 5);
        sparseIntArray.put(R.id.divider_line, 6);
        sparseIntArray.put(R.id.issue_history_list_item_dummy, 7);
    }

    /**
     * Argument order must match the base: listContainer, resultLayout, badgeView, causesText,
     * dividerView, dateText; badgeView and dividerView are both plain View, so swapping them
     * compiles but binds the wrong views.
     */
    public IssueHistoryItemBinding(k2.c_2 dataBindingComponent, View view,
                                   RoundedCornerRelativeLayout listContainer, RelativeLayout resultLayout,
                                   View badgeView, TextView causesText, View dividerView, TextView dateText) {
        super(dataBindingComponent, view, listContainer, resultLayout, badgeView, causesText,
                dividerView, dateText);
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
            // After this H0 returns true until E0 runs.
            this.dirtyFlags = 0x1;
        }
        L0();
    }
}
