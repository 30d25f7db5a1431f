/*
 * Base binding that holds a single linear-layout container, set once from the constructor,
 * alongside the root view given to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.SeslLinearLayoutCompat;

import databinding.DataBindingComponent;
import databinding.ViewDataBinding;

public abstract class LinearLayoutBindingBase extends ViewDataBinding {

    public final SeslLinearLayoutCompat mboundView0;

    public LinearLayoutBindingBase(DataBindingComponent dataBindingComponent, View view, SeslLinearLayoutCompat bind2) {
        super(0, view, dataBindingComponent);
        this.mboundView0 = bind2;
    }
}
