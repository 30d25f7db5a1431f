/*
 * Abstract holder for one clipping, rounded-corner recycler view, stored in a final field at
 * construction; the superclass receives 0 directly instead of a named constant.
 */
package app.ui.binding;

import android.view.View;

import com.samsung.android.sm.common.view.ClipRoundedCornerRecyclerView;

import k2.c_2;
import k2.g_2;

public abstract class ClipRecyclerBaseBinding extends g_2 {
    public final ClipRoundedCornerRecyclerView recyclerView;

    public ClipRecyclerBaseBinding(c_2 container, View root, ClipRoundedCornerRecyclerView recyclerView) {
        super(0, root, container);
        this.recyclerView = recyclerView;
    }
}
