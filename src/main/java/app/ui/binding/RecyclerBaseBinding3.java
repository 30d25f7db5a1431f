/*
 * Abstract holder that keeps a single ClipRoundedCornerRecyclerView next to the root view, calling
 * the base constructor with 0, the root and the context.
 */
package app.ui.binding;

import android.view.View;

import com.samsung.android.sm.common.view.ClipRoundedCornerRecyclerView;

public abstract class RecyclerBaseBinding3 extends k2.g_2
{
    public final ClipRoundedCornerRecyclerView recyclerView;

    public RecyclerBaseBinding3(k2.c_2 componentcontext, View view,
            ClipRoundedCornerRecyclerView clipRoundedCornerRecyclerView)
    {
        super(0, view, componentcontext);
        this.recyclerView = clipRoundedCornerRecyclerView;
    }
}
