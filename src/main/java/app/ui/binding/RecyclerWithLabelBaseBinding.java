/*
 * Abstract holder for a labelled list: a LinearLayout and a rounded-corner recycler view kept in
 * final fields, with root first and container last in the constructor, and NO_ID (0) sent to the
 * superclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.samsung.android.sm.common.view.RoundedCornerRecyclerView;

import k2.c_2;
import k2.g_2;

public abstract class RecyclerWithLabelBaseBinding extends g_2 {
    public static final int NO_ID;

    static {
        NO_ID = 0;
    }

    public final LinearLayout listLayout;

    public final RoundedCornerRecyclerView recyclerView;

    public RecyclerWithLabelBaseBinding(View root, LinearLayout listLayout, RoundedCornerRecyclerView recyclerView, c_2 container) {
        super(NO_ID, root, container);
        this.listLayout = listLayout;
        this.recyclerView = recyclerView;
    }
}
