/*
 * Holds a linear layout and a rounded-corner recycler view, both fixed in the constructor. The
 * context comes last in the constructor and is handed to BindingLayout with the root view and 0.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.samsung.android.sm.common.view.RoundedCornerRecyclerView;

import databinding.BindingLayout;
import databinding.ComponentContext;

public abstract class RecyclerBaseBinding2 extends BindingLayout
{
    public static final int bindingCount;
    
    public final LinearLayout listLayout;
    
    public final RoundedCornerRecyclerView recyclerView;
    
    public RecyclerBaseBinding2(final View view, final LinearLayout listLayout, final RoundedCornerRecyclerView recyclerView, final ComponentContext componentContext) {
        super(0, view, componentContext);
        this.listLayout = listLayout;
        this.recyclerView = recyclerView;
    }
    
    static {
        bindingCount = 0;
    }
}
