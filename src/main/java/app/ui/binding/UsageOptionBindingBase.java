/*
 * Base binding for a usage option row: it stores a container, a spinner and a title text given by
 * a subclass in public final fields, taken in the order of the constructor's parameters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import databinding.BindingLayout;
import databinding.ComponentContext;

public abstract class UsageOptionBindingBase extends BindingLayout {
    public final LinearLayout container;
    public final Spinner spinner;
    public final TextView titleText;

    public UsageOptionBindingBase(ComponentContext componentContext, View root, LinearLayout container, Spinner spinner, TextView titleText) {
        super(0, root, componentContext);
        this.container = container;
        this.spinner = spinner;
        this.titleText = titleText;
    }
}
