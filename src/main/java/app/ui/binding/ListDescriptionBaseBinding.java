/*
 * Exposes one linear layout, set once in the constructor, and hands the root view and context to
 * BindingLayout with 0 as the first argument.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import databinding.BindingLayout;
import databinding.ComponentContext;

public abstract class ListDescriptionBaseBinding extends BindingLayout
{
    public static final int bindingCount;
    
    public final LinearLayout listLayout;
    
    public ListDescriptionBaseBinding(final ComponentContext componentContext, final View view, final LinearLayout listLayout) {
        super(0, view, componentContext);
        this.listLayout = listLayout;
    }
    
    static {
        bindingCount = 0;
    }
}
