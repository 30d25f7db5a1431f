/*
 * Base binding for a checkable list item. It holds the divider, checkbox, icon, label and item
 * layout passed by a subclass, and has no bound variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

import k2.DataBindingComponent;
import k2.ViewDataBinding;

public abstract class CheckableItemBaseBinding extends ViewDataBinding
{
    public static final int DEFAULT_FLAGS = 0;
    public final CheckBox checkBox;
    public final ImageView iconView;
    public final RoundedCornerRelativeLayout itemLayout;
    public final View divider;
    public final TextView labelView;

    /**
     * The second View argument is the divider and the DataBindingComponent comes last, unlike the
     * other bases here.
     */
    public CheckableItemBaseBinding(View view, View view1, CheckBox checkBox1, ImageView imageView, TextView textView, RoundedCornerRelativeLayout roundedCornerRelativeLayout, DataBindingComponent dataBindingComponent)
    {
        super(0, view, dataBindingComponent);
        divider = view1;
        checkBox = checkBox1;
        itemLayout = roundedCornerRelativeLayout;
        iconView = imageView;
        labelView = textView;
    }
}
