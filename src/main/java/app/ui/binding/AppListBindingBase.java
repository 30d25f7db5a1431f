/*
 * Base binding for an app list screen: the constructor stores each view handed in by a subclass in
 * a public final field, with no lookups or checks of its own. Two fields are second names for
 * objects already held, and the three getters return existing fields, so code reaching one view by
 * different names always acts on the same instance. It passes 1 to the super constructor, where
 * the other bases here pass 0.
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
import databinding.BindingLayout;
import databinding.ComponentContext;

public abstract class  AppListBindingBase extends BindingLayout {
    public static final int defaultId = 0;
    public final FrameLayout contentFrame;
    public final LinearLayout excludedAppsContainer;
    public final LinearLayout installAppsContainer;
    public final RoundedCornerRecyclerView appList;
    public final RoundedCornerRecyclerView distinctAppsRecyclerView;
    public final RoundedCornerRecyclerView progressList;
    public final RoundedCornerLinearLayout addSearchEmpty;
    public final FlexibleSpaceContainer flexibleSpace;
    public final RoundedCornerLinearLayout emptyContainer;
    public final RoundedCornerLinearLayout emptyTextContainer;
    public final RoundedCornerLinearLayout listContainer;
    public final SubHeaderWithFilterBaseBinding subHeaderWithFilter;
    public final TextView selectedAppsLabel;
    public final TextView emptyText;
    public final TextView progressText;
    public final TextView titleText;
    public final CoordinatorLayout coordinatorLayout;
    public final LinearLayout listHeader;
    /** The list shown in normal mode: the app list. */
    public final RoundedCornerRecyclerView recyclerView;
    /** The empty state view: the empty container. */
    public final RoundedCornerLinearLayout emptyView;

    /**
     * Parameters arrive in a different order from the field declarations: titleText comes second
     * after listContainer, and subHeaderWithFilter comes last. A subclass must match this
     * signature by position, and swapping two views of the same type, such as emptyContainer and
     * emptyTextContainer, would still compile but bind the wrong view.
     */
    public AppListBindingBase(ComponentContext componentContext, View root, RoundedCornerLinearLayout listContainer, TextView titleText, LinearLayout listHeader, CoordinatorLayout coordinatorLayout, RoundedCornerLinearLayout emptyContainer, TextView emptyText, RoundedCornerRecyclerView appList, FrameLayout contentFrame, RoundedCornerRecyclerView distinctAppsRecyclerView, FlexibleSpaceContainer flexibleSpace, LinearLayout installAppsContainer, RoundedCornerLinearLayout emptyTextContainer, LinearLayout excludedAppsContainer, TextView selectedAppsLabel, RoundedCornerLinearLayout addSearchEmpty, TextView progressText, RoundedCornerRecyclerView progressList, SubHeaderWithFilterBaseBinding subHeaderWithFilter) {
        super(1, root, componentContext);
        this.listContainer = listContainer;
        this.titleText = titleText;
        this.listHeader = listHeader;
        this.coordinatorLayout = coordinatorLayout;
        this.emptyContainer = emptyContainer;
        this.emptyText = emptyText;
        this.appList = appList;
        this.contentFrame = contentFrame;
        this.distinctAppsRecyclerView = distinctAppsRecyclerView;
        this.flexibleSpace = flexibleSpace;
        this.installAppsContainer = installAppsContainer;
        this.emptyTextContainer = emptyTextContainer;
        this.excludedAppsContainer = excludedAppsContainer;
        this.selectedAppsLabel = selectedAppsLabel;
        this.addSearchEmpty = addSearchEmpty;
        this.progressText = progressText;
        this.progressList = progressList;
        this.subHeaderWithFilter = subHeaderWithFilter;
        // Set from the same arguments as appList and emptyContainer, so recyclerView is appList
        // and emptyView is emptyContainer; setting an adapter or visibility through either name
        // changes the other.
        this.recyclerView = appList;
        this.emptyView = emptyContainer;
    }

    /** The list of the search and add modes. */
    public final RoundedCornerRecyclerView getSelectedAppList() {
        // Returns distinctAppsRecyclerView, a different view from appList and recyclerView, so
        // normal mode and the search and add modes each work on a list of their own.
        return distinctAppsRecyclerView;
    }

    /** The sort header above the list. */
    public final SubHeaderWithFilterBaseBinding getSortHeader() {
        return subHeaderWithFilter;
    }

    /** The header shown only in normal mode. */
    public final LinearLayout getNormalModeView() {
        return listHeader;
    }
}
