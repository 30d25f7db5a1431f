/*
 * Holds the views of one battery issue row: title text, icon and divider inside a rounded
 * container, kept as final fields assigned once in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

public abstract class BatteryIssueItemBaseBinding extends k2.g_2 {
    public static final int DEFAULT_VALUE;
    public final TextView titleText;
    public final RoundedCornerRelativeLayout container;
    public final ImageView iconView;
    public final View divider;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The parameter order differs from the field order: root and divider come first and the data
     * binding component comes last, so callers must follow this signature rather than the field
     * order.
     */
    public BatteryIssueItemBaseBinding(View root, View divider,
            ImageView imageView, TextView textView,
            RoundedCornerRelativeLayout roundedCornerRelativeLayout,
            k2.c_2 dataBindingComponent) {
        super(0, root, dataBindingComponent);
        this.titleText = textView;
        this.container = roundedCornerRelativeLayout;
        this.iconView = imageView;
        this.divider = divider;
    }
}
