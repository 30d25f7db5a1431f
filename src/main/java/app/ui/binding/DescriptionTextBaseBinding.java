/*
 * Keeps a reference to a single description text view for subclasses, and passes the root view and
 * context up to BindingLayout with 0 as the first argument.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import databinding.BindingLayout;
import databinding.ComponentContext;

public abstract class DescriptionTextBaseBinding extends BindingLayout
{
    public static final int bindingCount;
    
    public final TextView descriptionView;
    
    public DescriptionTextBaseBinding(final ComponentContext componentContext, final View view, final TextView descriptionView) {
        super(0, view, componentContext);
        this.descriptionView = descriptionView;
    }
    
    static {
        bindingCount = 0;
    }
}
