/*
 * Composes five child bindings around one flag of its own. Its clear, dirty check and invalidation
 * each handle its own flag first and then each child in the fixed order extraItems, ramFixNow,
 * anomalyIssue, ramList, ramGraph. When any child's H0 returns true, this binding's H0 returns
 * true too.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;

public final class RamContentBinding extends RamContentBaseBinding {

    public static final w6.m_2 INCLUDED_LAYOUTS;
    public static final SparseIntArray VIEW_ID_MAP;
    public long dirtyFlags;

    static {
        INCLUDED_LAYOUTS = new w6.m_2(7);
        // The five included layouts are registered under indices 1 to 5, and bottom_vacant_space
        // takes index 6 below, so the two tables never share an index.
        INCLUDED_LAYOUTS.E(0, new String[]{"ram_graph_container", "ram_fix_now_container", "anomaly_issue_list_container", "ram_list_container", "ram_extra_items_container"}, new int[]{1, 2, 3, 4, 5}, new int[]{R.layout.ram_graph_container, R.layout.ram_fix_now_container, R.layout.anomaly_issue_list_container, R.layout.ram_list_container, R.layout.ram_extra_items_container});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.bottom_vacant_space, 6);
    }

    @Override
    public final void E0() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }

        // run the pending bindings of the included layouts
        this.extraItems.F0();
        this.ramFixNow.F0();
        this.anomalyIssue.F0();
        this.ramList.F0();
        this.ramGraph.F0();
    }

    @Override
    public final boolean H0() {
        synchronized(this) {
            // The own flag is checked inside the lock, but the child checks run after the lock is
            // released, so no child call happens while this monitor is held.
            if(this.dirtyFlags != 0) {
                return true;
            }
        }

        // Returns at the first dirty child. For example, if ramFixNow reports dirty, anomalyIssue,
        // ramList and ramGraph are never asked.
        if(this.extraItems.H0()) {
            return true;
        }
        if(this.ramFixNow.H0()) {
            return true;
        }
        if(this.anomalyIssue.H0()) {
            return true;
        }
        if(this.ramList.H0()) {
            return true;
        }
        if(this.ramGraph.H0()) {
            return true;
        }
        return false;
    }

    @Override
    public final void I0() {
        synchronized(this) {
            // 32 is bit 5 (1 << 5), where the single-view bindings use 1. H0 only tests for
            // nonzero, so either value reads as dirty.
            this.dirtyFlags = 32;
        }

        this.extraItems.I0();
        this.ramFixNow.I0();
        this.anomalyIssue.I0();
        this.ramList.I0();
        this.ramGraph.I0();
        this.L0();
    }

    public RamContentBinding(k2.c_2 component, View root, SettingsDetailBaseBinding ramGraph, View bottomVacantSpace, FixNowBaseBinding ramFixNow, RoundedCornerLinearLayout roundedRoot, ProgressBaseBinding extraItems, ContainedButtonBindingBase anomalyIssue, ForeListBindingBase ramList) {
        super(component, root, ramGraph, bottomVacantSpace, ramFixNow, roundedRoot, extraItems, anomalyIssue, ramList);
    }
}
