/*
 * Holds five views of a settings row in final fields after passing 0 to g_2; none of its own code
 * reads them.
 */
package app.ui.binding;

import android.view.View;

import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;
import k2.c_2;
import k2.g_2;

public abstract class SettingsRowBinding extends g_2 {
    public static final int NO_FLAGS = 0;
    public final View bottomView;
    public final RoundedCornerLinearLayout containerLayout;
    public final View dividerView;
    public final View middleView;
    public final View topView;

    /**
     * Fields are set by position, not by name. The RoundedCornerLinearLayout called bottomView
     * goes to containerLayout, middleLayout goes to dividerView, and containerLayout goes to
     * bottomView.
     */
    public SettingsRowBinding(c_2 bindingComponent, View root, View topView, View middleView, RoundedCornerLinearLayout bottomView, View middleLayout, View containerLayout) {
        super(0, root, bindingComponent);
        this.topView = topView;
        this.middleView = middleView;
        this.containerLayout = bottomView;
        this.dividerView = middleLayout;
        this.bottomView = containerLayout;
    }
}
