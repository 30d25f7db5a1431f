package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;

/**
 * Views of a selected-app cell: its icon, its name, the rounded container, the clickable layout and
 * the remove badge, kept in constructor order.
 */
public abstract class BaseItemBinding extends k2.g_2 {
    public final ImageView iconView;
    public final TextView titleView;
    public final RoundedCornerLinearLayout roundedContainer;
    public final RelativeLayout rootLayout;
    public final ImageView badgeView;

    public BaseItemBinding(Object bindingComponent, View root, ImageView iconView, TextView titleView,
            RoundedCornerLinearLayout roundedContainer, RelativeLayout rootLayout, ImageView badgeView) {
        super(0, root, bindingComponent);
        this.iconView = iconView;
        this.titleView = titleView;
        this.roundedContainer = roundedContainer;
        this.rootLayout = rootLayout;
        this.badgeView = badgeView;
    }
}
