/*
 * Keeps a divider, a title text, a linear container and a switch bar as final fields, each set
 * once from the constructor so subclasses can use them directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SeslLinearLayoutCompat;
import androidx.appcompat.widget.SeslSwitchBar;

import core.BindingLayout;
import core.ComponentContext;

public abstract class JalriLorBaseBinding
        extends BindingLayout {

    public final View dividerView;
    public final TextView titleText;
    public final SeslLinearLayoutCompat switchContainer;
    public final SeslSwitchBar switchBar;
    public static final int VERSION = 0;

    /**
     * The divider is typed as a plain View, so keeping the argument order is what ties each view
     * to its field.
     */
    public JalriLorBaseBinding(ComponentContext componentContext, View root, View view, TextView textView, SeslLinearLayoutCompat seslLinearLayoutCompat, SeslSwitchBar seslSwitchBar) {
        super(0, root, componentContext);
        dividerView = view;
        titleText = textView;
        switchContainer = seslLinearLayoutCompat;
        switchBar = seslSwitchBar;
    }
}
