/*
 * Holds the views of a battery issue screen: an included clip recycler binding plus title and
 * value text, all final and set once in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

public abstract class BatteryIssueBaseBinding extends k2.g_2 {
    public static final int DEFAULT_VALUE;
    public final ClipRecyclerBaseBinding includedBinding;
    public final TextView titleText;
    public final TextView valueText;

    static {
        DEFAULT_VALUE = 0;
    }

    public BatteryIssueBaseBinding(k2.c_2 dataBindingComponent, View root,
                          ClipRecyclerBaseBinding includedBinding, TextView titleText, TextView valueText) {
        // Passes 1 as the first super argument, where the sibling bases in this package, none of
        // which hold an included binding, pass 0.
        super(1, root, dataBindingComponent);
        this.includedBinding = includedBinding;
        this.titleText = titleText;
        this.valueText = valueText;
    }
}
