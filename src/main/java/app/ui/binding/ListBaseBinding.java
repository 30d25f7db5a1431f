/*
 * Abstract base that holds a list screen's recycler view, its scroll view and its empty text in
 * public final fields, passing a local field count of 0.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.samsung.android.sm.common.view.RoundedCornerRecyclerView;

import databinding.BindingComponent;
import databinding.BindingLayout;

public abstract class ListBaseBinding extends BindingLayout {
    public static final int NO_ID = 0;
    public final RoundedCornerRecyclerView checkableList;
    public final TextView emptyText;
    public final NestedScrollView scrollView;

    /**
     * The constructor takes the scroll view before the empty text, which differs from the order
     * the fields are declared in.
     */
    public ListBaseBinding(BindingComponent bindingComponent, View root, RoundedCornerRecyclerView checkableList, NestedScrollView scrollView, TextView emptyText) {
        super(0, root, bindingComponent);
        this.checkableList = checkableList;
        this.scrollView = scrollView;
        this.emptyText = emptyText;
    }
}
