/*
 * Holds the views of a section that pairs a rounded RecyclerView with an action button: the top
 * and bottom dividers, the ContainedButtonView, its LinearLayout container, the list and a rounded
 * card layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.samsung.android.sm.common.view.ContainedButtonView;
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;
import com.samsung.android.sm.common.view.RoundedCornerRecyclerView;

public abstract class ContainedButtonBindingBase extends k2.g_2 {
    /**
     * Both dividers are plain Views next to each other in the parameter list, so a caller that
     * swaps them still compiles; every field is final and stays fixed after construction.
     */
    public ContainedButtonBindingBase(final k2.c_2 dataBindingComponent, final View view, final View topDivider, final ContainedButtonView actionButton, final LinearLayout buttonContainer, final RoundedCornerRecyclerView recyclerView, final RoundedCornerLinearLayout cardContainer, final View bottomDivider) {
        super(0, view, dataBindingComponent);
        this.topDivider = topDivider;
        this.actionButton = actionButton;
        this.buttonContainer = buttonContainer;
        this.recyclerView = recyclerView;
        this.cardContainer = cardContainer;
        this.bottomDivider = bottomDivider;
    }

    public final View topDivider;
    public final ContainedButtonView actionButton;
    public final LinearLayout buttonContainer;
    public final RoundedCornerRecyclerView recyclerView;
    public final RoundedCornerLinearLayout cardContainer;
    public final View bottomDivider;
}
