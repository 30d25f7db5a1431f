/*
 * Binding for an app grid item (icon, name, remove icon, containers) with no bound variables. Its
 * dirty flags only record whether a rebind was requested, and viewIdIndexes gives each view id its
 * slot in the mapped view array.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;

import k2.DataBindingComponent;

public final class AppGridItemBinding extends BaseItemBinding
{
    public static final android.util.SparseIntArray viewIdIndexes;
    public long dirtyFlags;

    public AppGridItemBinding(DataBindingComponent dataBindingComponent, View view, ImageView imageView, TextView textView, RoundedCornerLinearLayout roundedCornerLinearLayout, RelativeLayout relativeLayout, ImageView imageView1)
    {
        super(dataBindingComponent, view, imageView, textView, roundedCornerLinearLayout, relativeLayout, imageView1);
    }

    @Override
    public final void executeBindings()
    {
        synchronized (this)
        {
            // Nothing is bound, so executing only clears the pending flag.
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
            // Any nonzero value makes hasPendingBindings true until executeBindings runs.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    static 
    {
        viewIdIndexes = new android.util.SparseIntArray();
        viewIdIndexes.put(R.id.item_relative_layout, 1);
        viewIdIndexes.put(R.id.grid_item_container, 2);
        viewIdIndexes.put(R.id.item_app_icon, 3);
        viewIdIndexes.put(R.id.item_app_name, 4);
        viewIdIndexes.put(R.id.item_remove_icon, 5);
    }
}
