/*
 * Builds a list binding from an inflated root. The public constructor passes the root, the count
 * 6, null and VIEW_ID_MAP to K0, and the private constructor casts entries of the resulting array
 * to the recycler, scroll and text views the base keeps. It then clears the tag on the FrameLayout
 * at index 0 and calls M0 with the root. It ends with I0, which sets dirtyFlags to 1 before
 * calling L0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerRecyclerView;
import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

public final class SuspiciousAppsBinding extends AppsListBaseBinding {

    public static final SparseIntArray VIEW_ID_MAP;
    public long dirtyFlags;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.apps_list_container, 1);
        VIEW_ID_MAP.put(R.id.empty_container, 2);
        VIEW_ID_MAP.put(R.id.suspicious_apps_description, 3);
        VIEW_ID_MAP.put(R.id.empty_text, 4);
        VIEW_ID_MAP.put(R.id.checkable_list, 5);
    }

    public SuspiciousAppsBinding(View root) {
        this(root, k2.g_2.K0(root, 6, null, VIEW_ID_MAP));
    }

    // views holds the mapped views by their index in VIEW_ID_MAP; index 0 is the root
    private SuspiciousAppsBinding(View root, Object[] views) {
        // Index 5 (checkable_list) becomes the recycler, index 2 (empty_container) the scroll view
        // and index 3 (suspicious_apps_description) the emptyText field.
        super(null, root, (RoundedCornerRecyclerView)views[5], (NestedScrollView)views[2], (TextView)views[3]);
        // The -1 is overwritten with 1 by the I0 call at the end of this constructor.
        this.dirtyFlags = -1;
        RoundedCornerRelativeLayout listContainer = (RoundedCornerRelativeLayout)views[1];
        TextView emptyTextView = (TextView)views[4];
        FrameLayout rootLayout = (FrameLayout)views[0];
        rootLayout.setTag((Object)null);
        this.M0(root);
        this.I0();
    }

    @Override
    public final void E0() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean H0() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void I0() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }

        this.L0();
    }
}
