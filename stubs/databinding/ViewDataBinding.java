// Stand-in for AndroidX data binding ViewDataBinding as the databinding package names it; the same
// as k2.ViewDataBinding (either naming of the binding steps).
package databinding;

import android.view.View;

public abstract class ViewDataBinding extends k2.ViewDataBinding {
    protected ViewDataBinding(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }
}
