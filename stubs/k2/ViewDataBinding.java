// Stand-in for AndroidX data binding ViewDataBinding as the k2 package names it: the same as
// databinding.ViewDataBinding (either naming of the binding steps).
package k2;

import android.view.View;

public abstract class ViewDataBinding extends databinding.ViewDataBinding {
    protected ViewDataBinding(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }
}
