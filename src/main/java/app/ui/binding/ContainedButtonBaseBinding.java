/*
 * Holds a list section that ends in a contained button: a rounded recycler view, a button inside a
 * linear layout, a rounded footer, and dividers above and below. Every view is a final field set
 * once in the constructor, so none can be swapped later.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.samsung.android.sm.common.view.ContainedButtonView;
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;
import com.samsung.android.sm.common.view.RoundedCornerRecyclerView;

public abstract class ContainedButtonBaseBinding extends k2.g_2 {
    public final ContainedButtonView button;
    public final LinearLayout buttonLayout;
    public final RoundedCornerRecyclerView recyclerView;
    public final RoundedCornerLinearLayout footer;
    public final View bottomDivider;
    public final View topDivider;
    /**
     * The arguments arrive as top divider, button, button layout, recycler view, footer and bottom
     * divider. The last rounded layout argument becomes footer, so a caller that swaps the two
     * rounded views would compile but bind them wrongly.
     */
    public ContainedButtonBaseBinding(k2.c_2 dataBindingComponent, View root,
                                         View topDivider, ContainedButtonView containedButtonView,
                                         LinearLayout linearLayout,
                                         RoundedCornerRecyclerView roundedCornerRecyclerView,
                                         RoundedCornerLinearLayout roundedCornerLinearLayout,
                                         View bottomDivider) {
        super(0, root, dataBindingComponent);
        this.topDivider = topDivider;
        this.button = containedButtonView;
        this.buttonLayout = linearLayout;
        this.recyclerView = roundedCornerRecyclerView;
        this.footer = roundedCornerLinearLayout;
        this.bottomDivider = bottomDivider;
    }
}
