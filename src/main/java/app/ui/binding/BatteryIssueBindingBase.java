/*
 * Holds the views shared by battery-issue bindings: the included list binding and the title and
 * percent text views, each a final field set once in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

public abstract class BatteryIssueBindingBase extends k2.g_2 {
    public BatteryIssueBindingBase(final k2.c_2 dataBindingComponent, final View view, final ClipRecyclerBaseBinding clipRecyclerBaseBinding, final TextView titleView, final TextView percentView) {
        super(1, view, dataBindingComponent);

        // deleteListContainer is the child binding that BatteryIssueBinding passes its dirty-flag
        // calls on to; the first superclass argument here is 1, as in WidgetSettingsBindingBase,
        // while the other bases pass 0.
        this.deleteListContainer = clipRecyclerBaseBinding;
        this.percentView = percentView;
        this.titleView = titleView;
    }

    public static final int NONE = 0;
    public final ClipRecyclerBaseBinding deleteListContainer;
    public final TextView percentView;
    public final TextView titleView;
}
