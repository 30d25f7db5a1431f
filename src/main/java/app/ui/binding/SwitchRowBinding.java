/*
 * Stores a switch view and its LinearLayout container in final fields after passing 0 to g_2.
 * DeepSleepSwitchBinding is its concrete subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.samsung.android.sm.common.view.DcSwitchView;
import k2.c_2;
import k2.g_2;

public abstract class SwitchRowBinding extends g_2 {
    public static final int NO_FLAGS = 0;
    public final DcSwitchView switchView;
    public final LinearLayout container;

    public SwitchRowBinding(c_2 bindingComponent, View root, DcSwitchView switchView, LinearLayout container) {
        super(0, root, bindingComponent);
        this.switchView = switchView;
        this.container = container;
    }
}
