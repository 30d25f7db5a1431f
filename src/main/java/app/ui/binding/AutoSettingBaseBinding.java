/*
 * Abstract base that passes the local field count, root view and binding component to
 * BindingLayout unchanged.
 */
package app.ui.binding;

import android.view.View;

import databinding.BindingLayout;

public abstract class AutoSettingBaseBinding extends BindingLayout {
    public AutoSettingBaseBinding(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }
}
