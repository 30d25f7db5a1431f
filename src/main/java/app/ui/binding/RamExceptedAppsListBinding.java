/*
 * Sixteen ids map to slots 6 through 21, and one sub-header layout is included at slot 5. Every
 * view arrives through the constructor and is forwarded to CoordinatorBindingBase. The flag
 * methods chain to spinnerBinding: E0 clears its own flags and then calls F0, H0 checks its own
 * flags before the child's H0, and I0 sets 2, marks the child and then calls L0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.theme.FlexibleSpaceContainer;
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;
import com.samsung.android.sm.common.view.RoundedCornerRecyclerView;
import k2.c_2;
import w6.m_2;

public final class RamExceptedAppsListBinding extends CoordinatorBindingBase {
    public static final m_2 includedLayouts = new m_2(22);
    public static final SparseIntArray viewIndices;
    /**
     * The constructor never sets this, so it starts at 0.
     */
    public long dirtyFlags;

    static {
        // Passes index 2 with arrays holding one layout name, its slot 5 and its resource id. Slot
        // 5 sits just below the first mapped id, 6.
        includedLayouts.E(2, new String[]{"sub_header_with_filter_item"}, new int[]{5}, new int[]{R.layout.sub_header_with_filter_item});
        SparseIntArray viewsWithIds = new SparseIntArray();
        viewIndices = viewsWithIds;
        viewsWithIds.put(R.id.landscape_flexible_space_container, 6);
        viewIndices.put(R.id.list_description, 7);
        viewIndices.put(R.id.selected_apps_label, 8);
        viewIndices.put(R.id.content_view, 9);
        viewIndices.put(R.id.layout_selected_app, 10);
        viewIndices.put(R.id.selected_apps_view, 11);
        viewIndices.put(R.id.layout_all_app, 12);
        viewIndices.put(R.id.excepted_apps_recycler_view, 13);
        viewIndices.put(R.id.install_apps_container, 14);
        viewIndices.put(R.id.install_apps_recycler_view, 15);
        viewIndices.put(R.id.add_search_empty_container, 16);
        viewIndices.put(R.id.add_search_empty_text, 17);
        // This id comes from the appcompat library's R class; the other fifteen use the app's own
        // R.
        viewIndices.put(androidx.appcompat.R.id.progress, 18);
        viewIndices.put(R.id.app_sleep_empty_progress, 19);
        viewIndices.put(R.id.empty, 20);
        viewIndices.put(R.id.empty_text, 21);
    }

    @Override
    public final void E0() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // The child's F0 runs after this binding's lock has been released.
        this.spinnerBinding.F0();
    }

    @Override
    public final boolean H0() {
        synchronized (this) {
            // A dirty parent answers true without asking the child; otherwise the result is
            // whatever spinnerBinding.H0 returns.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.spinnerBinding.H0()) {
            return true;
        }
        return false;
    }

    @Override
    public final void I0() {
        synchronized (this) {
            // 2 where the simpler bindings use 1; H0 treats any nonzero value as dirty.
            this.dirtyFlags = 2;
        }
        // The child is marked before this binding's L0 runs.
        this.spinnerBinding.I0();
        L0();
    }

    public RamExceptedAppsListBinding(c_2 bindingComponent, View root, RoundedCornerLinearLayout apps, TextView addSearchEmptyText, LinearLayout addSearchEmptyContainer, CoordinatorLayout apps2, RoundedCornerLinearLayout subLayout, TextView subTitleText, RoundedCornerRecyclerView appsView, FrameLayout contentFrame, RoundedCornerRecyclerView view, FlexibleSpaceContainer flexibleSpaceLinearLayout, LinearLayout listDescription, RoundedCornerLinearLayout selectedAppsLabel, LinearLayout layoutSelectedApp, TextView emptySelectedAppContainer, RoundedCornerLinearLayout layoutAllApp, TextView selectedAppsTextView, RoundedCornerRecyclerView valvaRenRecyclerView, SpinnerBaseBinding subHeader) {
        // Arguments are forwarded exactly in the order received. Several share a type, for example
        // apps, subLayout, selectedAppsLabel and layoutAllApp are all RoundedCornerLinearLayout,
        // so swapping two of them would still compile. Each one must therefore stay at its
        // position in CoordinatorBindingBase's parameter list.
        super(bindingComponent, root, apps, addSearchEmptyText, addSearchEmptyContainer, apps2, subLayout, subTitleText, appsView, contentFrame, view, flexibleSpaceLinearLayout, listDescription, selectedAppsLabel, layoutSelectedApp, emptySelectedAppContainer, layoutAllApp, selectedAppsTextView, valvaRenRecyclerView, subHeader);
    }
}
