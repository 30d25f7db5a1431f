/*
 * Stores final references to the views of one row: a cause text, a date text, an icon, a
 * rounded-corner item layout, a name text, a badge container and a divider. Subclasses get these
 * views directly, with no lookups by id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;
import core.BindingLayout;
import core.ComponentContext;

public abstract class AppCauseBaseBinding
        extends BindingLayout {

    public final TextView causeText;
    public final TextView dateText;
    public final ImageView iconImage;
    public final RoundedCornerRelativeLayout itemLayout;
    public final TextView nameText;
    public final RelativeLayout badgeLayout;
    public final View dividerLine;
    public static final int VERSION = 0;

    /**
     * Arguments are matched only by position, and three of them are TextViews. Callers must pass
     * them as cause, date, name (textView, textView2, textView3). A swap still compiles but binds
     * the wrong views.
     */
    public AppCauseBaseBinding(ComponentContext componentContext, View root, TextView textView, TextView textView2, ImageView imageView, RoundedCornerRelativeLayout roundedCornerRelativeLayout, TextView textView3, RelativeLayout relativeLayout, View view) {
        super(0, root, componentContext);
        causeText = textView;
        dateText = textView2;
        iconImage = imageView;
        itemLayout = roundedCornerRelativeLayout;
        nameText = textView3;
        badgeLayout = relativeLayout;
        dividerLine = view;
    }
}
