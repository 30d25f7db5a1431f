/*
 * Stores final references to an icon-and-title row: an outer relative layout, a rounded-corner
 * item layout, a divider, an icon and a title text. All of them are passed in through the
 * constructor and stay fixed for the life of the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;
import core.BindingLayout;
import core.ComponentContext;

public abstract class IconTitleBaseBinding
        extends BindingLayout {

    public final RelativeLayout rootLayout;
    public final RoundedCornerRelativeLayout itemLayout;
    public final View dividerLine;
    public final ImageView iconImage;
    public final TextView titleText;
    public static final int VERSION = 0;

    /**
     * The divider parameter is typed as a plain View, so any view compiles in that position;
     * callers must keep the argument order.
     */
    public IconTitleBaseBinding(ComponentContext componentContext, View root, RelativeLayout relativeLayout, RoundedCornerRelativeLayout roundedCornerRelativeLayout, View view, ImageView imageView, TextView textView) {
        super(0, root, componentContext);
        rootLayout = relativeLayout;
        itemLayout = roundedCornerRelativeLayout;
        dividerLine = view;
        iconImage = imageView;
        titleText = textView;
    }
}
