/*
 * Holds the views of a date header: a text view, the layout around it and a divider, all fixed at
 * construction for subclasses to use.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import databinding.BindingLayout;
import databinding.ComponentContext;

public abstract class DateTimeBaseBinding extends BindingLayout
{
    public static final int bindingCount;
    
    public final LinearLayout dateLayout;
    
    public final TextView dateText;
    
    public final View dividerView;
    
    public DateTimeBaseBinding(final ComponentContext componentContext, final View view, final TextView dateText, final LinearLayout dateLayout, final View dividerView) {
        // Passes 0 as the first argument to BindingLayout, along with the root view and the
        // context.
        super(0, view, componentContext);
        this.dateText = dateText;
        this.dateLayout = dateLayout;
        this.dividerView = dividerView;
    }
    
    static {
        bindingCount = 0;
    }
}
