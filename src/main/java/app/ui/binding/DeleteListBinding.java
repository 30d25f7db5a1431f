/*
 * Binding for a delete list screen whose only mapped view is the clipped rounded RecyclerView
 * passed to the base. It has no variables, so the dirty flag only tracks a requested rebind.
 */
package app.ui.binding;

import android.view.View;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.ClipRoundedCornerRecyclerView;


public final class DeleteListBinding extends ClipRecyclerBaseBinding
{
    public static final android.util.SparseIntArray viewIdIndexes;
    public long dirtyFlags;

    public DeleteListBinding(k2.c_2 dataBindingComponent, View view, ClipRoundedCornerRecyclerView clipRoundedCornerRecyclerView)
    {
        // Takes a k2.c_2 component; the RecyclerView is stored by ClipRecyclerBaseBinding.
        super(dataBindingComponent, view, clipRoundedCornerRecyclerView);
    }

    @Override
    public final void executeBindings()
    {
        synchronized (this)
        {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            boolean flag = dirtyFlags != 0L;
            if (flag)
                return true;
        }

        return false;
    }

    @Override
    public final void invalidateAll()
    {
        synchronized (this)
        {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    static 
    {
        viewIdIndexes = new android.util.SparseIntArray();
        // The recycler list is the single slot, 1.
        viewIdIndexes.put(R.id.delete_recycler_list, 1);
    }
}
