package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

/**
 * Base for an app row: title, icon, detail text, checkbox and divider inside a rounded container,
 * all final. The same row as a CheckableItemBindingBase, which other lists of the row cast it to.
 */
public abstract class AppItemBaseBinding extends CheckableItemBindingBase {
    /**
     * Assigned in the static block, so it is not a compile-time constant and is read at run time.
     */
    public static final int DEFAULT_VALUE;
    public final TextView titleText;
    public final ImageView iconView;
    public final RoundedCornerRelativeLayout container;
    public final TextView detailText;
    public final CheckBox checkBox;
    public final View divider;

    static {
        DEFAULT_VALUE = 0;
    }

    public AppItemBaseBinding(k2.c_2 dataBindingComponent, View root, TextView titleText,
            ImageView iconView, RoundedCornerRelativeLayout container,
            TextView detailText, CheckBox checkBox, View divider) {
        super(dataBindingComponent, root, titleText, iconView, container, detailText, checkBox, divider);
        this.titleText = titleText;
        this.iconView = iconView;
        this.container = container;
        this.detailText = detailText;
        this.checkBox = checkBox;
        this.divider = divider;
    }
}
