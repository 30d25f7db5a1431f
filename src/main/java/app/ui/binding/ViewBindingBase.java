/*
 * Base binding that keeps one view, separate from the root given to ViewDataBinding, set once from
 * the constructor.
 */
package app.ui.binding;

import android.view.View;

import databinding.DataBindingComponent;
import databinding.ViewDataBinding;

public abstract class ViewBindingBase extends ViewDataBinding {

    public final View view;

    public ViewBindingBase(DataBindingComponent dataBindingComponent, View root, View view) {
        super(0, root, dataBindingComponent);
        this.view = view;
    }
}
