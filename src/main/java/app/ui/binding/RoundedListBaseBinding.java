/*
 * Abstract base for list layouts with rounded corners. It keeps the recycler view, the nested
 * scroll view around it and the empty container in public final fields.
 */
package app.ui.binding;

import android.view.View;

import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;
import com.samsung.android.sm.common.view.RoundedCornerNestedScrollView;
import com.samsung.android.sm.common.view.RoundedCornerRecyclerView;

import databinding.BindingComponent;
import databinding.BindingLayout;

public abstract class RoundedListBaseBinding extends BindingLayout {
    public static final int NO_ID = 0;
    public final RoundedCornerLinearLayout emptyContainer;
    public final RoundedCornerRecyclerView list;
    public final RoundedCornerNestedScrollView scrollView;

    /**
     * Arguments come in the order list, scroll view, empty container; each is stored as given, and
     * the superclass gets a local field count of 0.
     */
    public RoundedListBaseBinding(BindingComponent bindingComponent, View root, RoundedCornerRecyclerView list, RoundedCornerNestedScrollView scrollView, RoundedCornerLinearLayout emptyContainer) {
        super(0, root, bindingComponent);
        this.list = list;
        this.scrollView = scrollView;
        this.emptyContainer = emptyContainer;
    }
}
