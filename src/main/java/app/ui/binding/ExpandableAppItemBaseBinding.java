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
import databinding.BindingComponent;
import databinding.BindingLayout;

/**
 * Base for an expandable app item. It has a header area (description, sort button, spinner) and an
 * app row (icon, name, sub information, switch). Its local field count is 0.
 */
public abstract class ExpandableAppItemBaseBinding extends BindingLayout {
    public static final int NO_ID = 0;
    public final LinearLayout appLayout;
    public final TextView appNameLabel;
    public final TextView appSubInformationLabel;
    public final ImageView appicon;
    public final SwitchCompat appswitch;
    public final View divider;
    public final RoundedCornerRelativeLayout expandContainer;
    public final SectionDividerBinding iconHolder;
    public final TextView listDescription;
    public final ImageButton sortButton;
    public final Spinner spinnerButton;
    public final View subheaderDivider;

    /**
     * Parameter order differs from the field declaration order. Several parameters share the
     * TextView or View type, so a swapped argument compiles but binds the wrong view. Subclasses
     * must follow this list exactly, icon first and switch last.
     */
    public ExpandableAppItemBaseBinding(BindingComponent bindingComponent, View root, ImageView appicon, RoundedCornerRelativeLayout expandContainer, TextView listDescription, View subheaderDivider, SectionDividerBinding iconHolder, LinearLayout appLayout, TextView appNameLabel, ImageButton sortButton, Spinner spinnerButton, TextView appSubInformationLabel, View divider, SwitchCompat appswitch) {
        super(0, root, bindingComponent);
        this.appicon = appicon;
        this.expandContainer = expandContainer;
        this.listDescription = listDescription;
        this.subheaderDivider = subheaderDivider;
        this.iconHolder = iconHolder;
        this.appLayout = appLayout;
        this.appNameLabel = appNameLabel;
        this.sortButton = sortButton;
        this.spinnerButton = spinnerButton;
        this.appSubInformationLabel = appSubInformationLabel;
        this.divider = divider;
        this.appswitch = appswitch;
    }
}
