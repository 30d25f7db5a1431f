/*
 * Concrete selected-apps binding with a single dirty-flag word guarded by the instance lock: I0
 * sets it to 1 and then calls L0, H0 reports whether it is nonzero, and E0 resets it to 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerRecyclerView;

import k2.c_2;

public final class SelectedAppsViewBinding extends SelectedAppsRecyclerBaseBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Only the selected apps view id is mapped, at binding index 1; the recycler view field
        // gets no entry here.
        VIEW_IDS.put(R.id.selected_apps_view, 1);
    }

    public long mDirtyFlags;

    public SelectedAppsViewBinding(View root, LinearLayout selectedAppsLayout, RoundedCornerRecyclerView selectedAppsRecyclerView, c_2 container) {
        super(root, selectedAppsLayout, selectedAppsRecyclerView, container);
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
