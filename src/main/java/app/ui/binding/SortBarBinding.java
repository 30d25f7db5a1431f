/*
 * Abstract binding for a sort bar that stores its layout, divider, label, container, spinner and
 * seek bar views as final fields for direct access.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SeslLinearLayoutCompat;
import androidx.appcompat.widget.SeslSeekBar;

import app.databinding.BindingLayout;
import app.databinding.ComponentContext;

public abstract class SortBarBinding extends BindingLayout {
    public final SeslLinearLayoutCompat sortLayout;
    public final View sortDivider;
    public final TextView sortLabel;
    public final LinearLayout sortContainer;
    public final Spinner sortSpinner;
    public final SeslSeekBar sortSeekBar;

    public SortBarBinding(ComponentContext componentContext, View root, SeslLinearLayoutCompat sortLayout, View sortDivider, TextView sortLabel, LinearLayout sortContainer, Spinner sortSpinner, SeslSeekBar sortSeekBar) {
        // Passes 0 to BindingLayout with the root and the component context. Unlike AppListBinding
        // and RamSectionBinding, this class holds no nested bindings.
        super(0, root, componentContext);
        this.sortLayout = sortLayout;
        this.sortDivider = sortDivider;
        this.sortLabel = sortLabel;
        this.sortContainer = sortContainer;
        this.sortSpinner = sortSpinner;
        this.sortSeekBar = sortSeekBar;
    }
}
