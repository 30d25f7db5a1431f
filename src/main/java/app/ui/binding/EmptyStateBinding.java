/*
 * Holds the container and message text of an empty-state view, both set once in the constructor.
 * The class is abstract, so only subclasses can be created, and it hands the root view and context
 * to BindingLayout with 0.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import databinding.BindingLayout;
import databinding.ComponentContext;

public abstract class EmptyStateBinding extends BindingLayout
{
    public static final int bindingCount;
    
    public final RelativeLayout emptyContainer;
    
    public final TextView emptyText;
    
    public EmptyStateBinding(final ComponentContext componentContext, final View view, final RelativeLayout emptyContainer, final TextView emptyText) {
        super(0, view, componentContext);
        this.emptyContainer = emptyContainer;
        this.emptyText = emptyText;
    }
    
    static {
        bindingCount = 0;
    }
}
