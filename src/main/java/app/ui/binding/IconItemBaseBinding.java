/*
 * Abstract holder for an item row that keeps five child views: an icon image and a badge image, a
 * title, a rounded container and a relative icon wrapper.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;

public abstract class IconItemBaseBinding extends k2.g_2
{
    public final ImageView badgeIcon;
    public static final int layoutId;
    public final RoundedCornerLinearLayout containerLayout;
    public final ImageView iconView;
    public final RelativeLayout iconContainer;
    public final TextView titleView;

    static
    {
        layoutId = 0;
    }

    /**
     * Arguments are stored by position, and both images are ImageView, so passing them in swapped
     * order still compiles but attaches iconView and badgeIcon to the wrong views.
     */
    public IconItemBaseBinding(k2.c_2 componentcontext, View view, ImageView imageview,
            TextView textview, RoundedCornerLinearLayout roundedcornerlinearlayout,
            RelativeLayout relativelayout, ImageView imageview1)
    {
        super(0, view, componentcontext);
        iconView = imageview;
        titleView = textview;
        containerLayout = roundedcornerlinearlayout;
        iconContainer = relativelayout;
        badgeIcon = imageview1;
    }
}
