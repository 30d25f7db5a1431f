/*
 * Stores the five views of an icon-and-title row in final fields, each assigned once by the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

public abstract class IconTitleItemBindingBase extends k2.g_2 {
    public static final int NO_INDEX;
    public final RelativeLayout iconLayout;
    public final View dividerView;
    public final RoundedCornerRelativeLayout rootLayout;
    public final ImageView iconView;
    public final TextView titleText;

    static {
        NO_INDEX = 0;
    }

    /**
     * The parameter order (iconLayout, rootLayout, dividerView, iconView, titleText) differs from
     * the field order above, so callers must follow this list; nothing is null-checked.
     */
    public IconTitleItemBindingBase(k2.c_2 component, View view, RelativeLayout iconLayout,
                                    RoundedCornerRelativeLayout rootLayout, View dividerView, ImageView iconView, TextView titleText) {
        super(0, view, component);
        this.iconLayout = iconLayout;
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.iconView = iconView;
        this.titleText = titleText;
    }
}
