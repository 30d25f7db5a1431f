/*
 * Abstract base that keeps a layout's LinearLayout in the public container field and passes a
 * local field count of 0 to BindingLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import databinding.BindingComponent;
import databinding.BindingLayout;

public abstract class LayoutBaseBinding extends BindingLayout {
    public final LinearLayout container;

    public LayoutBaseBinding(BindingComponent bindingComponent, View root, LinearLayout container) {
        super(0, root, bindingComponent);
        this.container = container;
    }
}
