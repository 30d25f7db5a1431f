/*
 * Binds an app list screen with a rounded RecyclerView, an empty view, empty text, a progress view
 * and a sleep-empty progress view mapped to slots 1 to 5, and keeps one dirtyFlags word. Besides
 * passing its views to RecyclerBaseBinding, the constructor stores three of them again in fields
 * of its own.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;
import com.samsung.android.sm.common.view.RoundedCornerNestedScrollView;
import com.samsung.android.sm.common.view.RoundedCornerRecyclerView;

public final class EbsAppsBinding extends RecyclerBaseBinding {
    public static final SparseIntArray VIEW_IDS;

    static {
        final SparseIntArray VIEW_IDS2 = new SparseIntArray();
        (VIEW_IDS = VIEW_IDS2).put(R.id.ebs_apps_recycler_view, 1);
        EbsAppsBinding.VIEW_IDS.put(R.id.empty, 2);
        EbsAppsBinding.VIEW_IDS.put(R.id.empty_text, 3);
        // Slot 4 uses androidx.appcompat's progress id while the other four come from the app's R.
        EbsAppsBinding.VIEW_IDS.put(androidx.appcompat.R.id.progress, 4);
        EbsAppsBinding.VIEW_IDS.put(R.id.app_sleep_empty_progress, 5);
    }

    /**
     * Starts at 0; I0 sets it to 1 and E0 resets it, both under this object's lock.
     */
    public long dirtyFlags;
    /** The app list, the screen's root and the loading progress, under the names the extreme saving screen reads. */
    public final RoundedCornerRecyclerView ebsAppsRecyclerView;
    public final View ebsMainContainer;
    public final View loadingProgress;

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

    public EbsAppsBinding(final k2.c_2 dataBindingComponent, final View view, final RoundedCornerRecyclerView roundedCornerRecyclerView, final RoundedCornerNestedScrollView roundedCornerNestedScrollView, final RoundedCornerLinearLayout roundedCornerLinearLayout) {
        super(dataBindingComponent, view, roundedCornerRecyclerView, roundedCornerNestedScrollView, roundedCornerLinearLayout);
        // The same object as the recycler passed to the superclass, so both references point to
        // one list.
        this.ebsAppsRecyclerView = roundedCornerRecyclerView;
        // ebsMainContainer is the root view itself, not a child looked up by id; loadingProgress
        // is the RoundedCornerLinearLayout argument, kept here as a plain View.
        this.ebsMainContainer = view;
        this.loadingProgress = roundedCornerLinearLayout;
    }
}
