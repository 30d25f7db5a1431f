/*
 * Abstract base for the expandable app item binding that keeps each of its views, plus a nested
 * section divider binding, in a public final field. A subclass maps the views into slots and
 * forwards them here. The fields are public and have no getters, so they are read directly.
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
import databinding.BindingComponent;
import databinding.BindingLayout;

public abstract class ExpandableAppItemBaseBinding extends BindingLayout {
    public static final int NO_ID = 0;
    // Each field is named after the id of the view it holds in ebs_list_item.
    public final ImageView appIcon;
    public final RoundedCornerRelativeLayout appLayout;
    public final TextView appName;
    public final View divider;
    /**
     * Unlike the other fields, this holds a nested binding for the section divider rather than a
     * plain view.
     */
    public final SectionDividerBinding sectionDividerLayout;
    public final LinearLayout functionDescContainer;
    public final TextView headerDescription;
    public final ImageButton sortByButton;
    public final Spinner spinnerButton;
    public final TextView subTitleLabel;
    public final View subheaderDivider;
    public final SwitchCompat switchBar;

    /**
     * The views come in the mapper's slot order: app_icon (10), app_layout (9), app_name (11),
     * divider (13), the section divider (1), function_desc_container (4), header_description (2),
     * sort_by_button (7), spinner_button (8), sub_title_label (3), subheader_divider (6) and
     * switch_bar (12).
     */
    public ExpandableAppItemBaseBinding(BindingComponent bindingComponent, View root, ImageView appIcon, RoundedCornerRelativeLayout appLayout, TextView appName, View divider, SectionDividerBinding sectionDividerLayout, LinearLayout functionDescContainer, TextView headerDescription, ImageButton sortByButton, Spinner spinnerButton, TextView subTitleLabel, View subheaderDivider, SwitchCompat switchBar) {
        // The local field count is fixed at 0, so the root and the binding component are the only
        // other inputs the superclass receives.
        super(0, root, bindingComponent);
        // Each argument is stored as given with no null check, so a null argument leaves its field
        // null.
        this.appIcon = appIcon;
        this.appLayout = appLayout;
        this.appName = appName;
        this.divider = divider;
        this.sectionDividerLayout = sectionDividerLayout;
        this.functionDescContainer = functionDescContainer;
        this.headerDescription = headerDescription;
        this.sortByButton = sortByButton;
        this.spinnerButton = spinnerButton;
        this.subTitleLabel = subTitleLabel;
        this.subheaderDivider = subheaderDivider;
        this.switchBar = switchBar;
    }
}
