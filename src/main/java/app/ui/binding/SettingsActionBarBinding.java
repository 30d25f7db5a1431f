/*
 * Concrete settings-frame holder that pairs its own dirty flag with a nested contentBinding, so
 * each state query and reset covers both. m0 clears the local flag and then calls n0 on
 * contentBinding. p0 is true when either side has pending bits, and r0 marks both before calling
 * u0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.samsung.android.lool.R;

public final class SettingsActionBarBinding extends SettingsFrameBaseBinding
{
    public static final w6.m_2 includes;
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static
    {
        includes = new w6.m_2(5);
        // Index 2 goes to the included layout and does not appear in viewIds below, which uses
        // only 1, 3 and 4.
        includes.e(0, new String[]{"widget_setting_actionbar_layout"}, new int[]{2},
                new int[]{R.layout.widget_setting_actionbar_layout});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.floating_app_bar_layout, 1);
        viewIds.put(R.id.preview_frame, 3);
        viewIds.put(R.id.settings_frame, 4);
    }

    @Override
    public final void m0()
    {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        super.contentBinding.n0();
    }

    @Override
    public final boolean p0()
    {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (super.contentBinding.p0()) {
            return true;
        }
        return false;
    }

    @Override
    public final void r0()
    {
        synchronized (this) {
            // Bit 1 is set here rather than bit 0, replacing any earlier value; contentBinding is
            // invalidated before u0 runs.
            dirtyFlags = 0x02L;
        }
        super.contentBinding.r0();
        u0();
    }

    public SettingsActionBarBinding(k2.c_2 context, View root, RelativeLayout floatingAppBar,
            app.monitor.MemoryInfoHolder includedBinding, FrameLayout previewFrame, FrameLayout settingsFrame,
            ToolbarBindingBase contentBinding)
    {
        super(context, root, floatingAppBar, includedBinding, previewFrame, settingsFrame, contentBinding);
    }
}
