/*
 * Holds the four views of a list row: an icon, a title, a divider line and a rounded-corner
 * layout. The constructor takes the context last and passes it to BindingLayout with the root view
 * and 0, then stores each view in its final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

import databinding.BindingLayout;
import databinding.ComponentContext;

public abstract class ItemRowBaseBinding extends BindingLayout
{
    public static final int bindingCount;

    public final View dividerLine;
    public final RoundedCornerRelativeLayout itemLayout;
    public final ImageView itemIcon;
    public final TextView itemTitle;

    public ItemRowBaseBinding(View view, View dividerLine, ImageView itemIcon,
            TextView itemTitle, RoundedCornerRelativeLayout itemLayout,
            ComponentContext ctx) {
        super(0, view, ctx);
        this.dividerLine = dividerLine;
        this.itemLayout = itemLayout;
        this.itemIcon = itemIcon;
        this.itemTitle = itemTitle;
    }
    
    static {
        bindingCount = 0;
    }
}
