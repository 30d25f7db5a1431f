/*
 * Holds a rounded list, its nested scroll view and a linear layout that are passed in. It also
 * holds three further views that the constructor finds itself under the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.samsung.android.lool.R;

import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;
import com.samsung.android.sm.common.view.RoundedCornerNestedScrollView;
import com.samsung.android.sm.common.view.RoundedCornerRecyclerView;

public abstract class RecyclerBaseBinding extends k2.g_2  {

    public final static int INCLUDE_ID = 0;

    public final RoundedCornerRecyclerView recyclerView;
    public final RoundedCornerNestedScrollView nestedScrollView;
    public final RoundedCornerLinearLayout linearLayout;
    /** The app optimization page's list, its empty state and the empty state's text. */
    public final View listView;
    public final View emptyView;
    public final TextView emptyText;

    public RecyclerBaseBinding(k2.c_2 component, View root, RoundedCornerRecyclerView recyclerView, RoundedCornerNestedScrollView nestedScrollView, RoundedCornerLinearLayout linearLayout) {
        super(0, root, component);
        this.recyclerView = recyclerView;
        this.nestedScrollView = nestedScrollView;
        this.linearLayout = linearLayout;
        // findViewById searches the root's subtree, so root must not be null. Each of these three
        // fields is null when its id is absent from the inflated layout.
        this.listView = root.findViewById(R.id.app_app_optimization_list_view);
        this.emptyView = root.findViewById(R.id.empty_container);
        // findViewById is generic in its return type, which is why no cast to TextView is written
        // here.
        this.emptyText = root.findViewById(R.id.empty_text);
    }
}
