/*
 * Pairs a container layout with a second object whose type depends on which constructor ran.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import databinding.BindingLayout;
import databinding.ComponentContext;

public abstract class OptimizeItemBinding extends BindingLayout
{
    public final ViewGroup container;
    
    /**
     * Holds a ColorPickerBaseBinding from the first constructor or a View from the second, so
     * callers must check its type before casting.
     */
    public final Object data;
    
    public OptimizeItemBinding(final ComponentContext componentContext, final View view, final ColorPickerBaseBinding colorPickerBaseBinding, final LinearLayout linearLayout) {
        // Passes 1 as the first BindingLayout argument, where the View constructor passes 0.
        super(1, view, componentContext);
        this.data = colorPickerBaseBinding;
        this.container = linearLayout;
    }
    
    public OptimizeItemBinding(final ComponentContext componentContext, final View view, final ViewGroup container, final View data) {
        super(0, view, componentContext);
        this.container = container;
        this.data = data;
    }
}
