// Stand-in for AndroidX data binding ViewDataBinding as the k2 package names it: the same as
// databinding.ViewDataBinding (either naming of the binding steps). It passes through
// databinding.BindingLayout, the library's other name for it, so one binding serves code that
// holds it under either name.
package k2;

import android.view.View;

public abstract class ViewDataBinding extends databinding.BindingLayout {
    protected ViewDataBinding(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }
}
