/*
 * Base binding that holds a single toolbar, stored as mboundView0 and set once from the
 * constructor, alongside the root view given to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import databinding.DataBindingComponent;
import databinding.ViewDataBinding;

public abstract class ToolbarBindingBase extends ViewDataBinding {

    public final Toolbar mboundView0;

    public ToolbarBindingBase(DataBindingComponent dataBindingComponent, View view, Toolbar bind2) {
        super(0, view, dataBindingComponent);
        this.mboundView0 = bind2;
    }
}
