/*
 * Holds nineteen view references for a settings card. They are two rounded-corner linear
 * containers, a divider, an action button, three constraint layouts, two rounded-corner relative
 * item layouts with a switch each, and eight text views. The constructor copies each argument into
 * a final field and passes 0 and the root to BindingLayout, so the set of views is fixed once the
 * binding is built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;
import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;
import core.BindingLayout;
import core.ComponentContext;

public abstract class SettingsCardBaseBinding
        extends BindingLayout {

    public final RoundedCornerLinearLayout cardLayout;
    public final View dividerView;
    public final Button actionButton;
    public final RoundedCornerLinearLayout secondCardLayout;
    /**
     * Title fields are numbered on their own: first through sixth come from textView, textView3,
     * textView5, textView6, textView7 and textView8, while the two summaries come from textView2
     * and textView4.
     */
    public final TextView firstTitleText;
    public final TextView firstSummaryText;
    public final ConstraintLayout firstConstraintLayout;
    public final TextView secondTitleText;
    public final TextView secondSummaryText;
    public final ConstraintLayout secondConstraintLayout;
    public final TextView thirdTitleText;
    /**
     * In the parameter list each item layout is followed by its switch and then a title:
     * firstItemLayout, firstSwitch, fourthTitleText, then secondItemLayout, secondSwitch,
     * fifthTitleText.
     */
    public final RoundedCornerRelativeLayout firstItemLayout;
    public final SwitchCompat firstSwitch;
    public final TextView fourthTitleText;
    public final RoundedCornerRelativeLayout secondItemLayout;
    public final SwitchCompat secondSwitch;
    public final TextView fifthTitleText;
    public final ConstraintLayout thirdConstraintLayout;
    public final TextView sixthTitleText;
    public static final int VERSION = 0;

    /**
     * Many parameters share a type (eight TextViews, three ConstraintLayouts, two of each switch
     * and rounded-corner layout), so the compiler cannot catch a swap. For example, passing
     * textView2 before textView would put the summary text in firstTitleText.
     */
    public SettingsCardBaseBinding(ComponentContext componentContext, View root, RoundedCornerLinearLayout roundedCornerLinearLayout, View view, Button button, RoundedCornerLinearLayout roundedCornerLinearLayout2, TextView textView, TextView textView2, ConstraintLayout constraintLayout, TextView textView3, TextView textView4, ConstraintLayout constraintLayout2, TextView textView5, RoundedCornerRelativeLayout roundedCornerRelativeLayout, SwitchCompat switchCompat, TextView textView6, RoundedCornerRelativeLayout roundedCornerRelativeLayout2, SwitchCompat switchCompat2, TextView textView7, ConstraintLayout constraintLayout3, TextView textView8) {
        super(0, root, componentContext);
        cardLayout = roundedCornerLinearLayout;
        dividerView = view;
        actionButton = button;
        secondCardLayout = roundedCornerLinearLayout2;
        firstTitleText = textView;
        firstSummaryText = textView2;
        firstConstraintLayout = constraintLayout;
        secondTitleText = textView3;
        secondSummaryText = textView4;
        secondConstraintLayout = constraintLayout2;
        thirdTitleText = textView5;
        firstItemLayout = roundedCornerRelativeLayout;
        firstSwitch = switchCompat;
        fourthTitleText = textView6;
        secondItemLayout = roundedCornerRelativeLayout2;
        secondSwitch = switchCompat2;
        fifthTitleText = textView7;
        thirdConstraintLayout = constraintLayout3;
        sixthTitleText = textView8;
    }
}
