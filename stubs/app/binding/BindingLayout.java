// Stand-in for AndroidX data binding ViewDataBinding under the name app.binding.BindingLayout; the same as
// databinding.ViewDataBinding, through databinding.BindingLayout (its other name).
package app.binding;

import android.view.View;

public abstract class BindingLayout extends databinding.BindingLayout {
    protected BindingLayout(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }
}
