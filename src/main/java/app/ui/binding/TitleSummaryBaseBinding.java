/*
 * Stores a container linear layout and a title text from the constructor as final fields for
 * subclasses to use.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.BindingLayout;
import core.ComponentContext;

public abstract class TitleSummaryBaseBinding
        extends BindingLayout {

    public final LinearLayout containerLayout;
    public final TextView titleText;
    public static final int VERSION = 0;

    /**
     * Arguments map to fields in the order given: the container layout first, then the title text.
     */
    public TitleSummaryBaseBinding(ComponentContext componentContext, View root, LinearLayout linearLayout, TextView textView) {
        super(0, root, componentContext);
        containerLayout = linearLayout;
        titleText = textView;
    }
}
