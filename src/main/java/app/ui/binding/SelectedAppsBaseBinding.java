/*
 * Holds the layout and rounded-corner recycler view of an app list, both fixed in the constructor.
 * The constructor takes the context last and passes it to BindingLayout with the root view and 0.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.samsung.android.sm.common.view.RoundedCornerRecyclerView;

import databinding.BindingLayout;
import databinding.ComponentContext;

public abstract class SelectedAppsBaseBinding extends BindingLayout
{
    public static final int bindingCount;
    
    public final LinearLayout appsLayout;
    
    public final RoundedCornerRecyclerView appsList;
    
    public SelectedAppsBaseBinding(final View view, final LinearLayout appsLayout, final RoundedCornerRecyclerView appsList, final ComponentContext componentContext) {
        super(0, view, componentContext);
        this.appsLayout = appsLayout;
        this.appsList = appsList;
    }
    
    static {
        bindingCount = 0;
    }
}
