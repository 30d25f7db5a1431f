/*
 * Binding with no views or variables of its own. Its dirty flag is set by invalidateAll, cleared
 * by executeBindings and read by hasPendingBindings.
 */
package app.ui.binding;

import android.view.View;

import k2.ViewDataBinding;

public final class PlaceholderBinding extends ViewDataBinding
{
    public static final int DEFAULT_FLAGS = 0;
    public long dirtyFlags;

    public PlaceholderBinding(int localFieldCount, View view, Object obj)
    {
        // All three arguments go unchanged to ViewDataBinding.
        super(localFieldCount, view, obj);
    }

    @Override
    public final void executeBindings()
    {
        synchronized (this)
        {
            // Nothing is bound; only the flag is reset.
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
            // Marks it pending, then asks for a rebind.
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
