/*
 * Holds the views of the app selection screen as final fields, which a subclass maps from the
 * layout and passes in. The shared header row is kept as its own binding in includedHeader.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.samsung.android.sm.common.theme.FlexibleSpaceContainer;
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;
import com.samsung.android.sm.common.view.RoundedCornerRecyclerView;

import k2.DataBindingComponent;
import k2.ViewDataBinding;

public abstract class AppSelectionBaseBinding extends ViewDataBinding
{
    public static final int DEFAULT_FLAGS = 0;
    public final RoundedCornerRecyclerView allAppsListView;
    /**
     * The same view object as recyclerView; both fields get the first RecyclerView argument.
     */
    public final RoundedCornerRecyclerView appListView;
    /** The app list view under the name the scroll-to-last task reads. */
    public final RoundedCornerRecyclerView recyclerView;
    public final RoundedCornerLinearLayout allAppsLayout;
    public final RoundedCornerLinearLayout cornerLayout;
    public final RoundedCornerLinearLayout emptyLayout;
    public final RoundedCornerLinearLayout landscapeLayout;
    public final RoundedCornerLinearLayout listDescriptionLayout;
    public final CoordinatorLayout contentView;
    public final FlexibleSpaceContainer flexibleSpaceContainer;
    public final LinearLayout selectedAppsContainer;
    public final LinearLayout selectedAppsLayout;
    /**
     * Binding of the included header layout; the subclass links it back to the containing binding.
     */
    public final SpinnerBaseBinding includedHeader;
    public final TextView emptyText;
    public final TextView selectedAppsLabel;

    /**
     * Argument order differs from field order: the first RecyclerView argument goes to appListView
     * and recyclerView, and the last one to allAppsListView. A subclass must pass views in exactly
     * these positions.
     */
    public AppSelectionBaseBinding(DataBindingComponent dataBindingComponent, View view, RoundedCornerRecyclerView roundedCornerRecyclerView, LinearLayout linearLayout, RoundedCornerLinearLayout roundedCornerLinearLayout, CoordinatorLayout coordinatorLayout, RoundedCornerLinearLayout roundedCornerLinearLayout1, FlexibleSpaceContainer flexiblespacecontainer, LinearLayout linearLayout1, RoundedCornerLinearLayout roundedCornerLinearLayout2, 
            RoundedCornerLinearLayout roundedCornerLinearLayout3, TextView textView, RoundedCornerLinearLayout roundedCornerLinearLayout4, TextView textView1, RoundedCornerRecyclerView roundedCornerRecyclerView1, SpinnerBaseBinding spinnerbasebinding)
    {
        // Passes 1 where the other bases in this package pass 0.
        super(1, view, dataBindingComponent);
        allAppsListView = roundedCornerRecyclerView1;
        appListView = roundedCornerRecyclerView;
        recyclerView = roundedCornerRecyclerView;
        allAppsLayout = roundedCornerLinearLayout2;
        cornerLayout = roundedCornerLinearLayout1;
        contentView = coordinatorLayout;
        emptyLayout = roundedCornerLinearLayout4;
        emptyText = textView1;
        flexibleSpaceContainer = flexiblespacecontainer;
        includedHeader = spinnerbasebinding;
        landscapeLayout = roundedCornerLinearLayout;
        selectedAppsContainer = linearLayout1;
        selectedAppsLayout = linearLayout;
        selectedAppsLabel = textView;
        listDescriptionLayout = roundedCornerLinearLayout3;
    }

}
