/*
 * Holds a list screen's recycler view, scroll view and empty-state text as final fields set once
 * in the constructor. Subclasses supply all three views, and the base constructor receives 0 along
 * with the root and the component.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.samsung.android.sm.common.view.RoundedCornerRecyclerView;

public abstract class AppsListBaseBinding extends k2.g_2  {

    public final static int INCLUDE_ID = 0;

    public final RoundedCornerRecyclerView recyclerView;
    public final NestedScrollView scrollView;
    public final TextView emptyText;

    public AppsListBaseBinding(k2.c_2 component, View root, RoundedCornerRecyclerView recyclerView, NestedScrollView scrollView, TextView emptyText) {
        super(0, root, component);
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.emptyText = emptyText;
    }
}
