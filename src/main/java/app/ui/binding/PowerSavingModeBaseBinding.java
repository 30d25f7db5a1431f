/*
 * Keeps a rounded-corner item layout and two more views from the constructor as final fields.
 */
package app.ui.binding;

import android.view.View;

import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;
import core.BindingLayout;
import core.ComponentContext;

public abstract class PowerSavingModeBaseBinding
        extends BindingLayout {

    public final RoundedCornerRelativeLayout itemLayout;
    public final View firstView;
    public final View secondView;

    /**
     * Both trailing parameters are plain Views, so their order alone decides which one becomes
     * firstView and which becomes secondView.
     */
    public PowerSavingModeBaseBinding(ComponentContext componentContext, View root, RoundedCornerRelativeLayout roundedCornerRelativeLayout, View view, View view2) {
        super(0, root, componentContext);
        itemLayout = roundedCornerRelativeLayout;
        firstView = view;
        secondView = view2;
    }
}
