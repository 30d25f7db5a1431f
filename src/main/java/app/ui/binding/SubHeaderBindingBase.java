/*
 * Base binding for a sub header section with a header, a description, a content container, a list
 * and a divider. The constructor stores each view in a field of its own type, then stores four of
 * them again in View typed fields, so a caller can measure the header, description, container and
 * divider without knowing their concrete classes.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;
import com.samsung.android.sm.common.view.RoundedCornerRecyclerView;
import databinding.BindingLayout;
import databinding.ComponentContext;

public abstract class SubHeaderBindingBase extends BindingLayout {
    public static final int defaultId = 0;
    public final RoundedCornerRecyclerView recyclerList;
    public final TextView descriptionText;
    public final LinearLayout contentContainer;
    public final TextView headerText;
    public final View divider;
    public final RoundedCornerLinearLayout headerLayout;
    /** The same views under the names the resident apps screen's height fitting reads them by. */
    public final View headerView;
    public final View bottomView;
    public final View descriptionView;
    public final View containerView;

    public SubHeaderBindingBase(ComponentContext componentContext, View root, View divider, RoundedCornerLinearLayout headerLayout, TextView headerText, LinearLayout contentContainer, TextView descriptionText, RoundedCornerRecyclerView recyclerList) {
        super(0, root, componentContext);
        this.divider = divider;
        this.headerLayout = headerLayout;
        this.headerText = headerText;
        this.contentContainer = contentContainer;
        this.descriptionText = descriptionText;
        this.recyclerList = recyclerList;
        this.headerView = headerLayout;
        // bottomView is the divider, not the content or the list, and recyclerList gets no alias,
        // so code that reads only the four View fields never reaches the list.
        this.bottomView = divider;
        this.descriptionView = descriptionText;
        this.containerView = contentContainer;
    }
}
