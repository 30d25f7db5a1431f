// Stand-in for AndroidX data binding ViewDataBinding under the name binding.BindingLayout; the same as
// databinding.ViewDataBinding.
package binding;

import android.view.View;

public abstract class BindingLayout extends databinding.ViewDataBinding {
    protected BindingLayout(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }
}
