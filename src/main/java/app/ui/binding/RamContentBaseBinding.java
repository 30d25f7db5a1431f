/*
 * Holds a screen's rounded root layout, a bottom spacer view and five child bindings for included
 * sections, all as final fields set in the constructor.
 */
package app.ui.binding;

import android.view.View;

import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;

public abstract class RamContentBaseBinding extends k2.g_2  {

    public final static int INCLUDE_ID = 0;

    /**
     * ramGraph and extraItems are binding objects rather than views, so their sections' views are
     * reached through those bindings' own fields.
     */
    public final SettingsDetailBaseBinding ramGraph;

    public final View bottomVacantSpace;
    public final FixNowBaseBinding ramFixNow;
    public final RoundedCornerLinearLayout roundedRoot;
    public final ProgressBaseBinding extraItems;
    public final ContainedButtonBindingBase anomalyIssue;
    public final ForeListBindingBase ramList;


    public RamContentBaseBinding(k2.c_2 component, View root, SettingsDetailBaseBinding ramGraph, View bottomVacantSpace, FixNowBaseBinding ramFixNow, RoundedCornerLinearLayout roundedRoot, ProgressBaseBinding extraItems, ContainedButtonBindingBase anomalyIssue, ForeListBindingBase ramList) {
        // Passes 5 to the base, where the other bases here pass 0; this class holds five child
        // binding fields.
        super(5, root, component);
        this.ramGraph = ramGraph;
        this.bottomVacantSpace = bottomVacantSpace;
        this.ramFixNow = ramFixNow;
        this.roundedRoot = roundedRoot;
        this.extraItems = extraItems;
        this.anomalyIssue = anomalyIssue;
        this.ramList = ramList;
    }
}
