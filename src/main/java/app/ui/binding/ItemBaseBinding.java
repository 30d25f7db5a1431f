/*
 * Base for item bindings that need only a divider view, which is stored once alongside the root
 * and the component.
 */
package app.ui.binding;

import android.view.View;

public abstract class ItemBaseBinding extends k2.g_2  {

    public final View divider;

    public ItemBaseBinding(k2.c_2 component, View root, View divider) {
        super(0, root, component);
        this.divider = divider;
    }
}
