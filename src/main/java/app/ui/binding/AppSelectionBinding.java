/*
 * Concrete app selection binding. It maps the layout into 19 slots with INCLUDES and
 * viewIdIndexes, then hands them to the base by slot number. It also clears the tags of the views
 * it claims, runs two helpers on optional views, and links the included header. Pending, execute
 * and invalidate calls are forwarded to the header binding, so it stays in step with this one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.theme.FlexibleSpaceContainer;
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;
import com.samsung.android.sm.common.view.RoundedCornerRecyclerView;

import k2.ViewDataBinding;
import app.glance2.AppHelper;
import anomaly.display.DisplayIssueRebootHandler;

public final class AppSelectionBinding extends AppSelectionBaseBinding
{
    /**
     * Records that slot 2's view contains the included layout sub_header_with_filter_item, whose
     * binding is put in slot 5.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    public static final android.util.SparseIntArray viewIdIndexes;
    public long dirtyFlags;

    public AppSelectionBinding(View view)
    {
        // 19 slots must exceed the highest slot used, 18.
        this(view, ViewDataBinding.mapBindings(view, 19, INCLUDES, viewIdIndexes));
    }

    // The views are mapped before the super call and handed in here
    private AppSelectionBinding(View view, Object aobj[])
    {
        // Slot to field, e.g. slot 14 (checkable_list) becomes appListView, and slot 12
        // (selected_apps_recycler_view) becomes allAppsListView. Slot 10 (content_view) becomes
        // selectedAppsLayout, while contentView is slot 0.
        super(null, view, (RoundedCornerRecyclerView)aobj[14], (LinearLayout)aobj[10], (RoundedCornerLinearLayout)aobj[6], (CoordinatorLayout)aobj[0], (RoundedCornerLinearLayout)aobj[17], (FlexibleSpaceContainer)aobj[7], (LinearLayout)aobj[2], (RoundedCornerLinearLayout)aobj[13], (RoundedCornerLinearLayout)aobj[11], (TextView)aobj[8], (RoundedCornerLinearLayout)aobj[15], 
                (TextView)aobj[9], (RoundedCornerRecyclerView)aobj[12], (SpinnerBaseBinding)aobj[5]);
        // All bits are set; invalidateAll at the end then replaces this with 2.
        dirtyFlags = -1L;
        ((AppSelectionBaseBinding)this).contentView.setTag(null);
        ((AppSelectionBaseBinding)this).selectedAppsContainer.setTag(null);
        ((CoordinatorLayout)aobj[1]).setTag(null);
        // Slots 3 and 4 have no id in viewIdIndexes and are null when the layout lacks them, so
        // each helper runs only on a view that exists.
        if(aobj[3] != null)
            AppHelper.bindCollapsingToolbarLayout((View)aobj[3]);
        if(aobj[4] != null)
            DisplayIssueRebootHandler.bind((View)aobj[4]);
        // Lets the header binding know this binding contains it.
        if(((AppSelectionBaseBinding)this).includedHeader != null)
            ((AppSelectionBaseBinding)this).includedHeader.mContainingBinding = this;
        // Tags the root view with this binding so it can be found from the view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings()
    {
        // The flag is cleared under the lock, and the header then runs its own bindings outside
        // it.
        synchronized (this)
        {
            dirtyFlags = 0L;
        }
        ((AppSelectionBaseBinding)this).includedHeader.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            boolean flag = dirtyFlags != 0L;
            if (flag)
                return true;
        }
        // Still pending if the header is, even when this binding's flag is clear.
        if(((AppSelectionBaseBinding)this).includedHeader.hasPendingBindings())
            return true;
        else
            return false;
    }

    @Override
    public final void invalidateAll()
    {
        synchronized (this)
        {
            // Order matters: own flag set, then the header invalidated, then one rebind requested
            // for the whole.
            dirtyFlags = 2L;
        }
        ((AppSelectionBaseBinding)this).includedHeader.invalidateAll();
        requestRebind();
    }

    static 
    {
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        // Parent slot 2, included binding slot 5, layout sub_header_with_filter_item.
        INCLUDES.setIncludes(2, new String[] {
            "sub_header_with_filter_item"
        }, new int[] {
            5
        }, new int[] {
            R.layout.sub_header_with_filter_item
        });
        viewIdIndexes = new android.util.SparseIntArray();
        viewIdIndexes.put(R.id.corner_layout, 6);
        viewIdIndexes.put(R.id.landscape_flexible_space_container, 7);
        viewIdIndexes.put(R.id.list_description, 8);
        viewIdIndexes.put(R.id.selected_apps_label, 9);
        viewIdIndexes.put(R.id.content_view, 10);
        viewIdIndexes.put(R.id.layout_selected_app, 11);
        viewIdIndexes.put(R.id.selected_apps_recycler_view, 12);
        viewIdIndexes.put(R.id.layout_all_app, 13);
        viewIdIndexes.put(R.id.checkable_list, 14);
        viewIdIndexes.put(androidx.appcompat.R.id.progress, 15);
        viewIdIndexes.put(R.id.app_sleep_empty_progress, 16);
        viewIdIndexes.put(R.id.empty, 17);
        viewIdIndexes.put(R.id.empty_text, 18);
    }
}
