/*
 * Holds one floating bottom layout as a final field, set once when the binding is built.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.oneui.floatingactioncontainer.FloatingBottomLayout;

public abstract class FloatingBottomBaseBinding extends k2.g_2 {
    public final FloatingBottomLayout bottomLayout;
    public FloatingBottomBaseBinding(k2.c_2 dataBindingComponent, View root,
                                      FloatingBottomLayout floatingBottomLayout) {
        super(0, root, dataBindingComponent);
        this.bottomLayout = floatingBottomLayout;
    }
}
