/*
 * Binding for a floating app bar screen on PreviewBaseBinding, with no variables. It maps the app
 * bar layout, preview frame and settings frame to slots 3 to 5. Pending state is a single dirty
 * flag cleared by executeBindings.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.samsung.android.lool.R;

import k2.DataBindingComponent;
import anomaly.display.DisplayIssueRebootHandler;

public final class FloatingAppBarBinding extends PreviewBaseBinding
{
    public static final android.util.SparseIntArray viewIdIndexes;
    public long dirtyFlags;

    public FloatingAppBarBinding(DataBindingComponent dataBindingComponent, View view, RelativeLayout relativeLayout, DisplayIssueRebootHandler displayIssueRebootHandler, FrameLayout frameLayout, FrameLayout frameLayout1, ToolbarBindingBase toolbarbindingbase)
    {
        // Passes every view, the handler and the toolbar binding through unchanged to the base.
        super(dataBindingComponent, view, relativeLayout, displayIssueRebootHandler, frameLayout, frameLayout1, toolbarbindingbase);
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
            // 2 rather than 1, but only nonzero matters to hasPendingBindings.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    static 
    {
        viewIdIndexes = new android.util.SparseIntArray();
        // Slot numbers here start at 3.
        viewIdIndexes.put(R.id.floating_app_bar_layout, 3);
        viewIdIndexes.put(R.id.preview_frame, 4);
        viewIdIndexes.put(R.id.settings_frame, 5);
    }
}
