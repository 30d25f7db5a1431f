/*
 * Holds the seven views of an app issue row as final fields, set once by the constructor, for
 * subclasses such as AppIssueItemBinding to fill from their slot arrays.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

public abstract class AppIssueItemBindingBase extends k2.g_2 {
    public static final int NO_INDEX;
    public final TextView causeText;
    public final TextView dateText;
    public final ImageView iconView;
    public final RoundedCornerRelativeLayout containerLayout;
    public final TextView nameText;
    public final RelativeLayout badgeLayout;
    public final View dividerView;

    static {
        NO_INDEX = 0;
    }

    /**
     * Arguments are stored as given with no null check, and because the fields are final a null
     * stays for the binding's lifetime; super takes the view before the component, the reverse of
     * this parameter list.
     */
    public AppIssueItemBindingBase(k2.c_2 component, View view, TextView causeText, TextView dateText,
                                   ImageView iconView, RoundedCornerRelativeLayout containerLayout, TextView nameText, RelativeLayout badgeLayout, View dividerView) {
        super(0, view, component);
        this.causeText = causeText;
        this.dateText = dateText;
        this.iconView = iconView;
        this.containerLayout = containerLayout;
        this.nameText = nameText;
        this.badgeLayout = badgeLayout;
        this.dividerView = dividerView;
    }
}
