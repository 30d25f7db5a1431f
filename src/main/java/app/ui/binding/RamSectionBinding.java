/*
 * Abstract base for the RAM page binding. It holds five nested section bindings, plus the section
 * container view and the section layout, as final fields. RamPageBinding passes its invalidate,
 * pending and execute calls on to those five bindings.
 */
package app.ui.binding;

import android.view.View;

import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;

import app.databinding.BindingLayout;
import app.databinding.ComponentContext;

public abstract class RamSectionBinding extends BindingLayout {
    public final ResidentAppsBaseBinding ramSection;
    public final View sectionContainer;
    public final FixNowBaseBinding ramSectionAdapter;
    public final RoundedCornerLinearLayout sectionLayout;
    public final ProgressBaseBinding ramListSection;
    public final ContainedButtonBaseBinding ramExtraSection;
    public final ForeListContentBinding ramFixSection;
    /**
     * Root view index, the same constant 0 that AppListBinding declares.
     */
    public static final int rootIndex = 0;

    public RamSectionBinding(ComponentContext componentContext, View root, ResidentAppsBaseBinding ramSection, View sectionContainer, FixNowBaseBinding ramSectionAdapter, RoundedCornerLinearLayout sectionLayout, ProgressBaseBinding ramListSection, ContainedButtonBaseBinding ramExtraSection, ForeListContentBinding ramFixSection) {
        // Passes 5 to BindingLayout, the same count as the nested bindings stored below.
        super(5, root, componentContext);
        this.ramSection = ramSection;
        this.sectionContainer = sectionContainer;
        this.ramSectionAdapter = ramSectionAdapter;
        this.sectionLayout = sectionLayout;
        this.ramListSection = ramListSection;
        this.ramExtraSection = ramExtraSection;
        this.ramFixSection = ramFixSection;
    }
}
