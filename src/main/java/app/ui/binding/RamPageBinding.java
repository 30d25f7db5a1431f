/*
 * Binds the RAM page, whose root includes five nested layouts that each have their own binding.
 * Each dirty-flag method passes the work on to those five. invalidateAll marks this binding and
 * every nested one, and hasPendingBindings is true if any of them has work. executeBindings clears
 * this binding's own flag and then runs each nested binding's pending work.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;

import app.databinding.ComponentContext;
import androidx.databinding.ViewDataBinding.IncludedLayouts;

public final class RamPageBinding extends RamSectionBinding {
    /**
     * Seven index slots: index 0 is the root that includes the five layouts at indexes 1 to 5, and
     * bottom_vacant_space takes index 6.
     */
    public static final IncludedLayouts ramPageIds = new IncludedLayouts(7);
    public static final SparseIntArray viewIdToIndex;
    public long mDirtyFlags;

    static {
        // The three arrays are parallel: the include tag, view index and layout resource at the
        // same position describe one included layout.
        ramPageIds.setIncludes(0, new String[]{"ram_graph_container", "ram_fix_now_container", "anomaly_issue_list_container", "ram_list_container", "ram_extra_items_container"}, new int[]{1, 2, 3, 4, 5}, new int[]{R.layout.ram_graph_container, R.layout.ram_fix_now_container, R.layout.anomaly_issue_list_container, R.layout.ram_list_container, R.layout.ram_extra_items_container});
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.bottom_vacant_space, 6);
    }

    public RamPageBinding(ComponentContext componentContext, View root, ResidentAppsBaseBinding ramSection, View sectionContainer, FixNowBaseBinding ramSectionAdapter, RoundedCornerLinearLayout sectionLayout, ProgressBaseBinding ramListSection, ContainedButtonBaseBinding ramExtraSection, ForeListContentBinding ramFixSection) {
        super(componentContext, root, ramSection, sectionContainer, ramSectionAdapter, sectionLayout, ramListSection, ramExtraSection, ramFixSection);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        this.ramListSection.executePendingBindings();
        this.ramSectionAdapter.executePendingBindings();
        this.ramExtraSection.executePendingBindings();
        this.ramFixSection.executePendingBindings();
        this.ramSection.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Checks its own flag first and then each nested binding in a fixed order; the first
            // true answer ends the check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.ramListSection.hasPendingBindings()) {
            return true;
        }
        if (this.ramSectionAdapter.hasPendingBindings()) {
            return true;
        }
        if (this.ramExtraSection.hasPendingBindings()) {
            return true;
        }
        if (this.ramFixSection.hasPendingBindings()) {
            return true;
        }
        return this.ramSection.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets bit 32 on this binding, invalidates all five nested bindings, and then requests
            // a single rebind.
            mDirtyFlags = 32L;
        }
        this.ramListSection.invalidateAll();
        this.ramSectionAdapter.invalidateAll();
        this.ramExtraSection.invalidateAll();
        this.ramFixSection.invalidateAll();
        this.ramSection.invalidateAll();
        requestRebind();
    }
}
