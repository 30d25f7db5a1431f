/*
 * Description block binding with no variables. It maps the top spacer, description and bottom
 * spacer to slots 1 to 3, and passes only the two spacers to the base.
 */
package app.ui.binding;

import android.view.View;

import com.samsung.android.lool.R;

import k2.DataBindingComponent;

public final class DescriptionBinding extends DescriptionBaseBinding
{
    public static final android.util.SparseIntArray viewIdIndexes;
    public long dirtyFlags;

    public DescriptionBinding(DataBindingComponent dataBindingComponent, View view, View view1, View view2)
    {
        // Uses the short base constructor, so view1 is the top spacer and view2 the bottom one.
        super(dataBindingComponent, view, view1, view2);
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
            // Any nonzero value is read as pending.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    static 
    {
        viewIdIndexes = new android.util.SparseIntArray();
        viewIdIndexes.put(R.id.description_top_spacer, 1);
        viewIdIndexes.put(R.id.description, 2);
        viewIdIndexes.put(R.id.description_bottom_spacer, 3);
    }
}
