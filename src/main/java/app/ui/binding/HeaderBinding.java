/*
 * Stores a date text, a divider view and a LinearLayout container in final fields after passing 0
 * to g_2. DateHeaderBinding supplies all three.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import k2.c_2;
import k2.g_2;

public abstract class HeaderBinding extends g_2 {
    public static final int NO_FLAGS = 0;
    public final TextView dateText;
    public final View dividerView;
    public final LinearLayout container;

    /**
     * Argument order is text, container, divider.
     */
    public HeaderBinding(c_2 bindingComponent, View root, TextView dateTextView, LinearLayout container, View dividerView) {
        super(0, root, bindingComponent);
        this.dateText = dateTextView;
        this.container = container;
        this.dividerView = dividerView;
    }
}
