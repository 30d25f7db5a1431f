/*
 * Holds the views of a sortable list header: an icon; title, subtitle and description texts; a
 * sort spinner with its holder; a more button; an expandable layout; two dividers; and a switch.
 * All twelve are final fields assigned once in the constructor. The constructor passes 0 with the
 * root and the component to the base and performs no lookups or checks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

import anomaly.display.SectionDividerBinding;

public abstract class SortHeaderBaseBinding extends k2.g_2  {

    public final static int INCLUDE_ID = 0;

    public final ImageView icon;
    public final RoundedCornerRelativeLayout rootLayout;
    public final TextView titleText;
    public final View divider;
    /**
     * This field is typed as SectionDividerBinding rather than a view class, unlike every other field here.
     */
    public final SectionDividerBinding sortButtonHolder;
    public final LinearLayout expandLayout;
    public final TextView descriptionText;
    public final ImageButton moreButton;
    public final Spinner sortSpinner;
    public final TextView subTitleText;
    public final View subheaderDivider;
    public final SwitchCompat switchBar;

    /**
     * Several parameters share a type, two View dividers and three TextViews, so swapped arguments
     * still compile. The call site's order alone decides which field gets which view.
     */
    public SortHeaderBaseBinding(k2.c_2 component, View root, ImageView icon, RoundedCornerRelativeLayout rootLayout, TextView titleText, View divider, SectionDividerBinding sortButtonHolder, LinearLayout expandLayout, TextView descriptionText, ImageButton moreButton, Spinner sortSpinner, TextView subTitleText, View subheaderDivider, SwitchCompat switchBar) {
        super(0, root, component);
        this.icon = icon;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.divider = divider;
        this.sortButtonHolder = sortButtonHolder;
        this.expandLayout = expandLayout;
        this.descriptionText = descriptionText;
        this.moreButton = moreButton;
        this.sortSpinner = sortSpinner;
        this.subTitleText = subTitleText;
        this.subheaderDivider = subheaderDivider;
        this.switchBar = switchBar;
    }
}
