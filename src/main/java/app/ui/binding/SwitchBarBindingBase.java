/*
 * Stores the views of a screen built around a SeslSwitchBar, each as a final field: a divider, a
 * title text, a CoordinatorLayout list container, a bottom FrameLayout and the switch bar.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class SwitchBarBindingBase extends k2.g_2 {
    /**
     * DailyScanSettingsBinding fills these parameters from numbered slots, so changing their order
     * here means changing its casts to match.
     */
    public SwitchBarBindingBase(final k2.c_2 dataBindingComponent, final View view, final View dividerView, final TextView titleView, final CoordinatorLayout listContainer, final FrameLayout bottomContainer, final SeslSwitchBar switchBar) {
        super(0, view, dataBindingComponent);
        this.dividerView = dividerView;
        this.titleView = titleView;
        this.listContainer = listContainer;
        this.bottomContainer = bottomContainer;
        this.switchBar = switchBar;
    }

    public static final int NONE = 0;
    public final View dividerView;
    public final TextView titleView;
    public final CoordinatorLayout listContainer;
    public final FrameLayout bottomContainer;
    public final SeslSwitchBar switchBar;
}
