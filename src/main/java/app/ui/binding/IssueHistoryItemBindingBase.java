/*
 * Holds the six views of an issue history row as final fields, set once by the constructor from
 * arguments given in the same order as the fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

public abstract class IssueHistoryItemBindingBase extends k2.g_2 {
    public static final int NO_INDEX;
    public final RoundedCornerRelativeLayout listContainer;
    public final RelativeLayout resultLayout;
    public final View badgeView;
    public final TextView causesText;
    public final View dividerView;
    public final TextView dateText;

    static {
        NO_INDEX = 0;
    }

    /**
     * super gets the view before the component, the reverse of this constructor's own parameters;
     * arguments are stored without null checks and cannot be replaced later.
     */
    public IssueHistoryItemBindingBase(k2.c_2 component, View view, RoundedCornerRelativeLayout listContainer,
                                       RelativeLayout resultLayout, View badgeView, TextView causesText, View dividerView, TextView dateText) {
        super(0, view, component);
        this.listContainer = listContainer;
        this.resultLayout = resultLayout;
        this.badgeView = badgeView;
        this.causesText = causesText;
        this.dividerView = dividerView;
        this.dateText = dateText;
    }
}
