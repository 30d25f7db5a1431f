/*
 * Stores the row views of a battery-issue item, namely the divider, the image, the title and the
 * rounded container, each as a final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

public abstract class BatteryIssueItemBindingBase extends k2.g_2 {
    /**
     * Takes the root view first and the binding component last, as ForeListBindingBase does,
     * unlike the component-first order of most bases here; subclasses must keep this order.
     */
    public BatteryIssueItemBindingBase(final View view, final View dividerView, final ImageView imageView, final TextView titleView, final RoundedCornerRelativeLayout appContainer, final k2.c_2 dataBindingComponent) {
        super(0, view, dataBindingComponent);

        this.titleView = titleView;
        this.appContainer = appContainer;
        this.imageView = imageView;
        this.dividerView = dividerView;
    }

    public static final int NONE = 0;
    public final TextView titleView;
    public final RoundedCornerRelativeLayout appContainer;
    public final ImageView imageView;
    public final View dividerView;
}
