/*
 * Keeps a linear root layout and its summary text as final fields, set once from constructor
 * arguments, with the view and component passed up to k2.g_2.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class LinearTextBindingBase extends k2.g_2 {
    public static final int NO_INDEX;
    public final LinearLayout rootLayout;
    public final TextView summaryText;

    static {
        NO_INDEX = 0;
    }

    public LinearTextBindingBase(k2.c_2 component, View view, LinearLayout rootLayout, TextView summaryText) {
        super(0, view, component);
        this.rootLayout = rootLayout;
        this.summaryText = summaryText;
    }
}
