/*
 * Holds the views of a checkable list row, each as a final field set in the constructor: title and
 * subtitle text, an icon, a rounded container, a checkbox and a divider.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

public abstract class CheckableItemBindingBase extends k2.g_2 {
    /**
     * Views are stored by parameter position, so a subclass that passes two same-typed views in
     * swapped order, such as the two TextViews, compiles but binds them to the wrong fields.
     */
    public CheckableItemBindingBase(final k2.c_2 dataBindingComponent, final View view, final TextView titleView, final ImageView iconView, final RoundedCornerRelativeLayout itemContainer, final TextView subtitleView, final CheckBox checkBox, final View dividerView) {
        super(0, view, dataBindingComponent);
        this.titleView = titleView;
        this.iconView = iconView;
        this.itemContainer = itemContainer;
        this.subtitleView = subtitleView;
        this.checkBox = checkBox;
        this.dividerView = dividerView;
    }

    public static final int NONE = 0;
    public final TextView titleView;
    public final ImageView iconView;
    public final RoundedCornerRelativeLayout itemContainer;
    public final TextView subtitleView;
    public final CheckBox checkBox;
    public final View dividerView;
}
