/*
 * Binding for the "fix now" block with no variables. It maps the description text to slot 1 and
 * the button to slot 2; the dirty flag only records a requested rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.ContainedButtonView;
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;

import k2.DataBindingComponent;

public final class FixNowBinding extends FixNowBaseBinding
{
    public static final android.util.SparseIntArray viewIdIndexes;
    public long dirtyFlags;

    public FixNowBinding(DataBindingComponent dataBindingComponent, View view, ContainedButtonView containedButtonView, RoundedCornerLinearLayout roundedCornerLinearLayout, TextView textView)
    {
        // Passes the three views straight to the base in its order: button, layout, text.
        super(dataBindingComponent, view, containedButtonView, roundedCornerLinearLayout, textView);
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
            // Set to 1; hasPendingBindings treats any nonzero value as pending.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    static 
    {
        viewIdIndexes = new android.util.SparseIntArray();
        viewIdIndexes.put(R.id.fix_now_description_tv, 1);
        viewIdIndexes.put(R.id.bt_fix_now, 2);
    }
}
