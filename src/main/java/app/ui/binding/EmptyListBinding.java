/*
 * Keeps six views of a list screen in final fields: a header view, a rounded container, a title
 * text, an empty-state container and its text, and a rounded recycler view. It passes 0 to g_2 and
 * has no dirty-flag handling of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;
import com.samsung.android.sm.common.view.RoundedCornerRecyclerView;
import k2.c_2;
import k2.g_2;

public abstract class EmptyListBinding extends g_2 {
    public static final int NO_FLAGS = 0;
    public final RoundedCornerLinearLayout containerLayout;
    public final LinearLayout emptyContainer;
    public final TextView emptyText;
    public final View headerView;
    public final RoundedCornerRecyclerView recyclerView;
    public final TextView titleText;

    /**
     * Position alone decides each field: dateHeader goes to headerView and dateHeaderTextView goes
     * to titleText. ResidentAppsBinding passes its views in this order.
     */
    public EmptyListBinding(c_2 bindingComponent, View root, View dateHeader, RoundedCornerLinearLayout container, TextView dateHeaderTextView, LinearLayout emptyTextContainer, TextView emptyTextTextView, RoundedCornerRecyclerView recyclerView) {
        super(0, root, bindingComponent);
        this.headerView = dateHeader;
        this.containerLayout = container;
        this.titleText = dateHeaderTextView;
        this.emptyContainer = emptyTextContainer;
        this.emptyText = emptyTextTextView;
        this.recyclerView = recyclerView;
    }
}
