// Stand-in for AndroidX data binding ViewDataBinding under the name BindingLayout (databinding
// package); the same as databinding.ViewDataBinding.
package databinding;

import android.view.View;

public abstract class BindingLayout extends ViewDataBinding {
    protected BindingLayout(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }
}
