/*
 * Keeps a rounded root layout with a top view and a bottom view as final fields, which subclasses
 * supply once through the constructor; the constructor forwards the view and component to k2.g_2
 * in swapped order.
 */
package app.ui.binding;

import android.view.View;

import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

public abstract class ContentContainerBindingBase extends k2.g_2 {
    public final RoundedCornerRelativeLayout rootLayout;
    public final View topView;
    public final View bottomView;

    public ContentContainerBindingBase(k2.c_2 component, View view, RoundedCornerRelativeLayout rootLayout, View topView, View bottomView) {
        super(0, view, component);
        this.rootLayout = rootLayout;
        this.topView = topView;
        this.bottomView = bottomView;
    }
}
