/*
 * Abstract holder for a settings detail page split into a top and a bottom section: two
 * SeslLinearLayoutCompat layouts, a divider, three rounded-corner card layouts, and title,
 * subtitle and footer text views, all final. The constructor assigns them in declaration order and
 * passes 0 directly to the superclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SeslLinearLayoutCompat;

import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;

import k2.c_2;
import k2.g_2;

public abstract class SettingsDetailBaseBinding extends g_2 {
    public final SeslLinearLayoutCompat topLayout;

    public final View divider;

    public final SeslLinearLayoutCompat bottomLayout;

    public final RoundedCornerLinearLayout topCard;

    public final TextView titleView;

    public final TextView subtitleView;

    public final RoundedCornerLinearLayout bottomCard;

    public final TextView footerText;

    public final RoundedCornerLinearLayout footerCard;

    /**
     * The nine views follow container and root in field order, so swapping two of the same type
     * still compiles but mixes up the cards or the texts.
     */
    public SettingsDetailBaseBinding(c_2 container, View root, SeslLinearLayoutCompat topLayout, View divider, SeslLinearLayoutCompat bottomLayout, RoundedCornerLinearLayout topCard, TextView titleView, TextView subtitleView, RoundedCornerLinearLayout bottomCard, TextView footerText, RoundedCornerLinearLayout footerCard) {
        super(0, root, container);
        this.topLayout = topLayout;
        this.divider = divider;
        this.bottomLayout = bottomLayout;
        this.topCard = topCard;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.bottomCard = bottomCard;
        this.footerText = footerText;
        this.footerCard = footerCard;
    }
}
