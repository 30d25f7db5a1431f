/*
 * Keeps a container view and one bound object, both set once in final fields. Which object is kept
 * depends on the constructor: the first passes 0 to g_2, the second passes 1.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import k2.c_2;
import k2.g_2;

public abstract class ContainerBinding extends g_2 {
    public final Object boundObject;
    public final ViewGroup container;

    public ContainerBinding(c_2 bindingComponent, View root, ViewGroup container, View childView) {
        super(0, root, bindingComponent);
        this.container = container;
        this.boundObject = childView;
    }

    /**
     * Chosen whenever the third argument is a ViewBindingBase. NightModeBinding relies on this
     * when it casts boundObject back to ViewBindingBase.
     */
    public ContainerBinding(c_2 bindingComponent, View root, ViewBindingBase containerView, LinearLayout dataBindingView) {
        super(1, root, bindingComponent);
        this.boundObject = containerView;
        this.container = dataBindingView;
    }
}
