/*
 * Abstract view binding for an app list screen. The constructor receives the root view, every
 * named child view and one nested binding, and keeps each in a final field so callers can reach it
 * directly. Being abstract, this class has no binding logic of its own and only stores references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.samsung.android.sm.common.theme.FlexibleSpaceContainer;
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;
import com.samsung.android.sm.common.view.RoundedCornerRecyclerView;

import app.databinding.BindingLayout;
import app.databinding.ComponentContext;

public abstract class AppListBinding extends BindingLayout {
    public final RoundedCornerRecyclerView appRecyclerView;
    public final LinearLayout listContainer;
    public final RoundedCornerLinearLayout listLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final RoundedCornerLinearLayout headerLayout;
    public final FlexibleSpaceContainer flexibleSpace;
    public final LinearLayout bottomLayout;
    public final RoundedCornerLinearLayout emptyLayout;
    public final RoundedCornerLinearLayout footerLayout;
    public final TextView titleText;
    public final RoundedCornerLinearLayout summaryLayout;
    public final TextView summaryText;
    public final RoundedCornerRecyclerView secondRecyclerView;
    /**
     * Holds a SubHeaderWithFilterBaseBinding rather than a view; it is the only nested binding
     * among these fields.
     */
    public final SubHeaderWithFilterBaseBinding secondAdapter;
    /**
     * Root view index, the same constant 0 that RamSectionBinding declares.
     */
    public static final int rootIndex = 0;

    public AppListBinding(ComponentContext componentContext, View root, RoundedCornerRecyclerView appRecyclerView, LinearLayout listContainer, RoundedCornerLinearLayout listLayout, CoordinatorLayout coordinatorLayout, RoundedCornerLinearLayout headerLayout, FlexibleSpaceContainer flexibleSpace, LinearLayout bottomLayout, RoundedCornerLinearLayout emptyLayout, RoundedCornerLinearLayout footerLayout, TextView titleText, RoundedCornerLinearLayout summaryLayout, TextView summaryText, RoundedCornerRecyclerView secondRecyclerView, SubHeaderWithFilterBaseBinding secondAdapter) {
        // Passes 1 to BindingLayout along with the root and the component context. Every other
        // argument only fills the matching field below.
        super(1, root, componentContext);
        this.appRecyclerView = appRecyclerView;
        this.listContainer = listContainer;
        this.listLayout = listLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.headerLayout = headerLayout;
        this.flexibleSpace = flexibleSpace;
        this.bottomLayout = bottomLayout;
        this.emptyLayout = emptyLayout;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.summaryLayout = summaryLayout;
        this.summaryText = summaryText;
        this.secondRecyclerView = secondRecyclerView;
        this.secondAdapter = secondAdapter;
    }
}
