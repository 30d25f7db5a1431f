// Stand-in for AndroidX data binding ViewDataBinding under the name BindingLayout (databinding
// package); the same as k2.ViewDataBinding.
package databinding;

import android.view.View;

public abstract class BindingLayout extends k2.ViewDataBinding {
    protected BindingLayout(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }
}
