/*
 * Holds the views of a settings screen as nineteen final fields: top and bottom rounded layouts
 * with a divider and an action button, a title and subtitle, three constraint-layout item rows,
 * and two rounded switch rows. The constructor assigns each argument once, so subclasses must pass
 * every view in the exact parameter order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;
import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

public abstract class SettingsBindingBase extends k2.g_2 {
    public static final int NO_INDEX;
    public final RoundedCornerLinearLayout topLayout;
    public final View dividerView;
    public final Button actionButton;
    public final RoundedCornerLinearLayout bottomLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Only the first row carries a summary text; the second and third rows hold just a title.
     */
    public final ConstraintLayout firstItemLayout;
    public final TextView firstItemTitle;
    public final TextView firstItemSummary;
    public final ConstraintLayout secondItemLayout;
    public final TextView secondItemTitle;
    /**
     * Each switch row is a rounded layout, a SwitchCompat and a title, kept as three separate
     * fields per row.
     */
    public final RoundedCornerRelativeLayout firstSwitchLayout;
    public final SwitchCompat firstSwitch;
    public final TextView firstSwitchTitle;
    public final RoundedCornerRelativeLayout secondSwitchLayout;
    public final SwitchCompat secondSwitch;
    public final TextView secondSwitchTitle;
    public final ConstraintLayout thirdItemLayout;
    public final TextView thirdItemTitle;

    static {
        NO_INDEX = 0;
    }

    /**
     * Many parameters share a type, such as the eight TextViews, so arguments in the wrong
     * position compile but bind the wrong view; nothing is null-checked, and a null stays in its
     * final field.
     */
    public SettingsBindingBase(k2.c_2 component, View view, RoundedCornerLinearLayout topLayout,
                               View dividerView, Button actionButton, RoundedCornerLinearLayout bottomLayout, TextView titleText,
                               TextView subtitleText, ConstraintLayout firstItemLayout, TextView firstItemTitle, TextView firstItemSummary,
                               ConstraintLayout secondItemLayout, TextView secondItemTitle,
                               RoundedCornerRelativeLayout firstSwitchLayout, SwitchCompat firstSwitch, TextView firstSwitchTitle,
                               RoundedCornerRelativeLayout secondSwitchLayout, SwitchCompat secondSwitch, TextView secondSwitchTitle,
                               ConstraintLayout thirdItemLayout, TextView thirdItemTitle) {
        // The view comes before the component here, the reverse of this constructor's first two
        // parameters.
        super(0, view, component);
        this.topLayout = topLayout;
        this.dividerView = dividerView;
        this.actionButton = actionButton;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.firstItemLayout = firstItemLayout;
        this.firstItemTitle = firstItemTitle;
        this.firstItemSummary = firstItemSummary;
        this.secondItemLayout = secondItemLayout;
        this.secondItemTitle = secondItemTitle;
        this.firstSwitchLayout = firstSwitchLayout;
        this.firstSwitch = firstSwitch;
        this.firstSwitchTitle = firstSwitchTitle;
        this.secondSwitchLayout = secondSwitchLayout;
        this.secondSwitch = secondSwitch;
        this.secondSwitchTitle = secondSwitchTitle;
        this.thirdItemLayout = thirdItemLayout;
        this.thirdItemTitle = thirdItemTitle;
    }
}
