/*
 * Holds a container, a spinner and its title text in final fields after passing 0 to g_2. Three
 * getters return those same fields under longer names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import k2.c_2;
import k2.g_2;

public abstract class SpinnerRowBinding extends g_2 {
    public final LinearLayout container;
    public final Spinner spinner;
    public final TextView titleText;

    /**
     * UsageOptionBinding passes container, spinner and title in this order, which is the order the
     * fields are set.
     */
    public SpinnerRowBinding(c_2 bindingComponent, View root, LinearLayout container, Spinner spinner, TextView titleText) {
        super(0, root, bindingComponent);
        this.container = container;
        this.spinner = spinner;
        this.titleText = titleText;
    }

    /** The views under the names of the glance widget settings' usage option row. */
    public Spinner getUsageOptionSpinner() {
        return spinner;
    }

    public LinearLayout getUsageOptionContainer() {
        return container;
    }

    public TextView getUsageOptionSpinnerTitle() {
        return titleText;
    }
}
