/*
 * Binds the selected apps screen from a root view. mapBindings fills a 19-slot array using the
 * include table and the id table, and the private constructor casts those slots into
 * AppListBinding's fields and finishes with a first rebind. An included sub header binding shares
 * this binding's lifecycle: invalidateAll, hasPendingBindings and requestRebind each reach it as
 * well as this binding's own dirty flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.theme.FlexibleSpaceContainer;
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;
import com.samsung.android.sm.common.view.RoundedCornerRecyclerView;

import app.monitor.IncludedLayouts;
import app.monitor.MemoryInfoHolder;
import databinding.BindingLayout;
import util.StorageUtils;

public final class SelectedAppsBinding extends AppListBinding {
    /**
     * Nineteen slots, indices 0 to 18, the same size that mapBindings is given below.
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(19);
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // The sub header layout is included into view 2 and bound at index 5.
        sIncludes.setIncludes(2, new String[]{"sub_header_with_filter_item"}, new int[]{5}, new int[]{R.layout.sub_header_with_filter_item});
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 6 to 18; slot 0 is cast to CoordinatorLayout and slot 5 to the sub header
        // binding.
        sViewsWithIds.put(R.id.corner_layout, 6);
        sViewsWithIds.put(R.id.landscape_flexible_space_container, 7);
        sViewsWithIds.put(R.id.list_description, 8);
        sViewsWithIds.put(R.id.selected_apps_label, 9);
        sViewsWithIds.put(R.id.content_view, 10);
        sViewsWithIds.put(R.id.layout_selected_app, 11);
        sViewsWithIds.put(R.id.selected_apps_recycler_view, 12);
        sViewsWithIds.put(R.id.layout_all_app, 13);
        sViewsWithIds.put(R.id.checkable_list, 14);
        sViewsWithIds.put(androidx.appcompat.R.id.progress, 15);
        sViewsWithIds.put(R.id.app_sleep_empty_progress, 16);
        sViewsWithIds.put(R.id.empty, 17);
        sViewsWithIds.put(R.id.empty_text, 18);
    }

    public SelectedAppsBinding(View view) {
        this(view, BindingLayout.mapBindings(view, 19, sIncludes, sViewsWithIds));
    }

    private SelectedAppsBinding(View view, Object[] bindings) {
        super(null, view, (RoundedCornerRecyclerView) bindings[14], (LinearLayout) bindings[10], (RoundedCornerLinearLayout) bindings[6], (CoordinatorLayout) bindings[0], (RoundedCornerLinearLayout) bindings[17], (FlexibleSpaceContainer) bindings[7], (LinearLayout) bindings[2], (RoundedCornerLinearLayout) bindings[13], (RoundedCornerLinearLayout) bindings[11], (TextView) bindings[8], (RoundedCornerLinearLayout) bindings[15], (TextView) bindings[9], (RoundedCornerRecyclerView) bindings[12], (SubHeaderWithFilterBaseBinding) bindings[5]);
        // All bits set marks everything dirty until the requestRebind at the end writes 2.
        this.mDirtyFlags = -1L;
        this.coordinatorLayout.setTag(null);
        this.bottomLayout.setTag(null);
        ((CoordinatorLayout) bindings[1]).setTag(null);
        // Slots 3 and 4 can be null, and each is passed to its helper only when a view was mapped
        // there.
        View object = (View) bindings[3];
        if (object != null) {
            StorageUtils.bind(object);
        }
        View object2 = (View) bindings[4];
        if (object2 != null) {
            MemoryInfoHolder.bind(object2);
        }
        // Points the included binding back at this one as its containing binding.
        BindingLayout binding = this.includedLayout;
        if (binding != null) {
            binding.containingBinding = this;
        }
        setRootTag(view);
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        this.includedLayout.invalidateAllInternal();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are checked first, under the lock; the included binding is
        // asked only when they are 0, outside the lock.
        return this.includedLayout.hasPendingBindings();
    }

    @Override
    public final void requestRebind() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        // The included binding is rebound before this binding executes its own pending bindings.
        this.includedLayout.requestRebind();
        executePendingBindings();
    }
}
