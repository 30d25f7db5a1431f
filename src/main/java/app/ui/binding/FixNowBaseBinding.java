/*
 * Base binding for a "fix now" block: an action button, a description layout and its text, with no
 * bound variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.samsung.android.sm.common.view.ContainedButtonView;
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;

import k2.DataBindingComponent;
import k2.ViewDataBinding;

public abstract class FixNowBaseBinding extends ViewDataBinding
{
    public final ContainedButtonView actionButton;
    public final RoundedCornerLinearLayout descriptionLayout;
    public final TextView descriptionText;

    /**
     * The button comes first, before the layout and text, so subclasses must pass views in this
     * order.
     */
    public FixNowBaseBinding(DataBindingComponent dataBindingComponent, View view, ContainedButtonView containedButtonView, RoundedCornerLinearLayout roundedCornerLinearLayout, TextView textView)
    {
        super(0, view, dataBindingComponent);
        actionButton = containedButtonView;
        descriptionLayout = roundedCornerLinearLayout;
        descriptionText = textView;
    }

}
