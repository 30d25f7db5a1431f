/*
 * Abstract base that stores a single container view and passes a local field count of 0 to
 * BindingLayout.
 */
package app.ui.binding;

import android.view.View;

import databinding.BindingComponent;
import databinding.BindingLayout;

public abstract class ViewBaseBinding extends BindingLayout {
    public final View container;

    public ViewBaseBinding(BindingComponent bindingComponent, View root, View container) {
        super(0, root, bindingComponent);
        this.container = container;
    }
}
