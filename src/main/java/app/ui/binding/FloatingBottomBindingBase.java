/*
 * Holds the FloatingBottomLayout that BottomNavigationBinding and DividerButtonBinding pass in,
 * stored once as a final field.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.oneui.floatingactioncontainer.FloatingBottomLayout;

public abstract class FloatingBottomBindingBase extends k2.g_2 {
    public FloatingBottomBindingBase(final k2.c_2 dataBindingComponent, final View view, final FloatingBottomLayout bottomLayout) {
        super(0, view, dataBindingComponent);
        this.bottomLayout = bottomLayout;
    }

    public final FloatingBottomLayout bottomLayout;
}
