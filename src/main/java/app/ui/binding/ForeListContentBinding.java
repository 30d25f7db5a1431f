/*
 * Holds a rounded recycler view and its linear layout container as final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.samsung.android.sm.common.view.RoundedCornerRecyclerView;

public abstract class ForeListContentBinding extends k2.g_2 {
    public final RoundedCornerRecyclerView recyclerView;
    public final LinearLayout container;
    /**
     * The linear layout comes before the recycler view here, and the data binding component comes
     * last, unlike most bases in this package.
     */
    public ForeListContentBinding(View root, LinearLayout linearLayout, RoundedCornerRecyclerView roundedCornerRecyclerView,
                                     k2.c_2 dataBindingComponent) {
        super(0, root, dataBindingComponent);
        this.recyclerView = roundedCornerRecyclerView;
        this.container = linearLayout;
    }
}
