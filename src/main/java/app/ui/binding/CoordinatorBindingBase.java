/*
 * Base binding for a coordinator-layout screen. It holds the header, app bar, content, bottom,
 * footer and side-panel views plus a nested spinner binding, all final and set once by the
 * constructor. The constructor takes its arguments in an order that differs from the field
 * declarations. It also stores headerContainer twice, the second time as emptyView, so both fields
 * point to one view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.samsung.android.sm.common.theme.FlexibleSpaceContainer;
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;
import com.samsung.android.sm.common.view.RoundedCornerRecyclerView;

import databinding.DataBindingComponent;
import databinding.ViewDataBinding;

public abstract class CoordinatorBindingBase extends ViewDataBinding {
    /**
     * Assigned in the static block rather than inline, so it is not a compile-time constant and is
     * read at run time.
     */
    public static final int NONE;
    public final LinearLayout sideLayout;
    public final RoundedCornerLinearLayout sideContainer;
    public final TextView sideTitle;
    public final TextView sideSummary;
    public final RoundedCornerRecyclerView sideRecycler;
    public final RoundedCornerLinearLayout headerContainer;
    /** The search list's empty view (the header container that shows "no apps"). */
    public final RoundedCornerLinearLayout emptyView;
    public final TextView headerTitle;
    public final LinearLayout contentLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final RoundedCornerLinearLayout appBarLayout;
    public final TextView appBarTitle;
    public final RoundedCornerRecyclerView primaryRecycler;
    public final FrameLayout frameContainer;
    public final RoundedCornerRecyclerView secondaryRecycler;
    public final FlexibleSpaceContainer flexibleSpace;
    public final LinearLayout bottomLayout;

    public final RoundedCornerLinearLayout footerLayout;

    /**
     * A nested binding rather than a view, stored as passed.
     */
    public final SpinnerBaseBinding spinnerBinding;

    static {
        NONE = 0;
    }

    /**
     * Callers must follow this parameter order, not the field order. For example, sideTitle comes
     * before sideContainer here, although sideContainer is declared first. Many parameters share a
     * type, so swapping two of them still compiles and only shows up as the wrong views on screen.
     */
    public CoordinatorBindingBase(DataBindingComponent bindingComponent, View root,
    		RoundedCornerLinearLayout headerContainer, TextView headerTitle, LinearLayout contentLayout, CoordinatorLayout coordinatorLayout,
                              RoundedCornerLinearLayout appBarLayout, TextView appBarTitle, RoundedCornerRecyclerView primaryRecycler, FrameLayout frameContainer, RoundedCornerRecyclerView secondaryRecycler, FlexibleSpaceContainer flexibleSpace,
                              LinearLayout bottomLayout, RoundedCornerLinearLayout footerLayout,
                              LinearLayout sideLayout, TextView sideTitle, RoundedCornerLinearLayout sideContainer, TextView sideSummary, RoundedCornerRecyclerView sideRecycler,
								  SpinnerBaseBinding spinnerBinding) {
        super(1, root, bindingComponent);
        this.headerContainer = headerContainer;
        // emptyView and headerContainer are the same object, so changing the visibility or content
        // of one changes the other.
        this.emptyView = headerContainer;
        this.headerTitle = headerTitle;
        this.contentLayout = contentLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.appBarLayout = appBarLayout;
        this.appBarTitle = appBarTitle;
        this.primaryRecycler = primaryRecycler;
        this.frameContainer = frameContainer;
        this.secondaryRecycler = secondaryRecycler;
        this.flexibleSpace = flexibleSpace;
        this.bottomLayout = bottomLayout;
        this.footerLayout = footerLayout;
        this.sideLayout = sideLayout;
        this.sideTitle = sideTitle;
        this.sideContainer = sideContainer;
        this.sideSummary = sideSummary;
        this.sideRecycler = sideRecycler;
        this.spinnerBinding = spinnerBinding;
    }

}
