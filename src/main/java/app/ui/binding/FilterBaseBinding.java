/*
 * Base binding for a filter or sort row: a layout, divider, title, spinner container, spinner and
 * seek bar, none of them bound to variables. The getters give the same views under the names used
 * by the glance widget background color row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SeslLinearLayoutCompat;
import androidx.appcompat.widget.SeslSeekBar;

import k2.DataBindingComponent;
import k2.ViewDataBinding;

public abstract class FilterBaseBinding extends ViewDataBinding
{
    public final View divider;
    public final SeslLinearLayoutCompat filterLayout;
    public final LinearLayout spinnerContainer;
    public final Spinner sortSpinner;
    public final SeslSeekBar seekBar;
    public final TextView titleText;

    /**
     * Argument order differs from field order: the layout comes first, then divider, title,
     * container, spinner and seek bar.
     */
    public FilterBaseBinding(DataBindingComponent dataBindingComponent, View view, SeslLinearLayoutCompat seslLinearLayoutCompat, View view1, TextView textView, LinearLayout linearLayout, Spinner spinner, SeslSeekBar seslSeekBar)
    {
        super(0, view, dataBindingComponent);
        filterLayout = seslLinearLayoutCompat;
        divider = view1;
        titleText = textView;
        spinnerContainer = linearLayout;
        sortSpinner = spinner;
        seekBar = seslSeekBar;
    }


    /** The views under the names of the glance widget settings' background color row. */
    public SeslSeekBar getOpacitySeekbar() {
        // Same view as the seekBar field; changing one name changes what both return.
        return seekBar;
    }

    public Spinner getColorSpinner() {
        // Same view as sortSpinner.
        return sortSpinner;
    }

    public LinearLayout getColorModeContainer() {
        // Same view as spinnerContainer.
        return spinnerContainer;
    }

    public TextView getBgColorSpinnerTitle() {
        // Same view as titleText.
        return titleText;
    }

    public View getSortDivider() {
        // Same view as divider.
        return divider;
    }

    public SeslLinearLayoutCompat getSortLayout() {
        // Same view as filterLayout.
        return filterLayout;
    }
}
