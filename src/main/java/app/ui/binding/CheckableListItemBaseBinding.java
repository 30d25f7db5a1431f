/*
 * Abstract holder for a checkable list row: the constructor stores a divider, a check box, an
 * icon, a title and a rounded container view in final fields, and hands root and container to the
 * superclass with NO_ID (0).
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

import k2.c_2;
import k2.g_2;

public abstract class CheckableListItemBaseBinding extends g_2 {
    public static final int NO_ID;

    static {
        NO_ID = 0;
    }

    public final View dividerLine;

    public final CheckBox checkBox;

    public final TextView titleView;

    public final ImageView iconView;

    public final RoundedCornerRelativeLayout itemContainer;

    /**
     * Parameter order differs from field order, so callers must pass the check box third and the
     * container last.
     */
    public CheckableListItemBaseBinding(View root, View dividerLine, CheckBox checkBox, ImageView iconView, TextView titleView, RoundedCornerRelativeLayout itemContainer, c_2 container) {
        super(NO_ID, root, container);
        this.checkBox = checkBox;
        this.itemContainer = itemContainer;
        this.dividerLine = dividerLine;
        this.iconView = iconView;
        this.titleView = titleView;
    }
}
