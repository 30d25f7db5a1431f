/*
 * Abstract holder for a row with an icon, a title, a generic content view and a rounded preview
 * container; all four are final fields assigned in the constructor, and NO_ID (0) is passed to the
 * superclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

import k2.c_2;
import k2.g_2;

public abstract class ItemIconTitleDividerBaseBinding extends g_2 {
    public static final int NO_ID;

    static {
        NO_ID = 0;
    }

    public final View contentView;

    public final TextView titleView;

    public final ImageView iconView;

    public final RoundedCornerRelativeLayout previewLayout;

    public ItemIconTitleDividerBaseBinding(View root, View contentView, ImageView iconView, TextView titleView, RoundedCornerRelativeLayout previewLayout, c_2 container) {
        super(NO_ID, root, container);
        this.contentView = contentView;
        this.previewLayout = previewLayout;
        this.iconView = iconView;
        this.titleView = titleView;
    }
}
