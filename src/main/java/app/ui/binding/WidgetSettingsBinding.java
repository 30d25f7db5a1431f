/*
 * Binds the widget settings screen: the app bar layout, preview frame and settings frame map to
 * slots 1, 3 and 4, and an included widget_setting_actionbar_layout goes to slot 2. E0, H0 and I0
 * each act on this binding first and then on includedBinding, so pending work in the included
 * toolbar counts for the whole screen.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.samsung.android.lool.R;

import anomaly.display.DisplayIssueRebootHandler;

public final class WidgetSettingsBinding extends WidgetSettingsBindingBase {
    public static final w6.m_2 INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = new w6.m_2(5);
        (VIEW_IDS = new SparseIntArray()).put(R.id.floating_app_bar_layout, 1);
        // Slot 2 has no id entry; it is the slot named in the setIncludes call below.
        WidgetSettingsBinding.VIEW_IDS.put(R.id.preview_frame, 3);
        WidgetSettingsBinding.VIEW_IDS.put(R.id.settings_frame, 4);
        WidgetSettingsBinding.INCLUDES.setIncludes(0, new String[]{"widget_setting_actionbar_layout"}, new int[]{2}, new int[]{R.layout.widget_setting_actionbar_layout});
    }

    public long dirtyFlags;

    @Override
    public final void E0() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Clearing this binding also calls F0 on includedBinding, after this binding's own flags
        // are reset.
        this.includedBinding.F0();
    }

    @Override
    public final boolean H0() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.includedBinding.H0()) {
            return true;
        }
        return false;
    }

    @Override
    public final void I0() {
        synchronized (this) {
            // Uses 2 as the mark, as BatteryIssueBinding does; H0 only checks for nonzero, so the
            // value itself does not matter there.
            this.dirtyFlags = 2L;
        }
        this.includedBinding.I0();
        this.L0();
    }

    public WidgetSettingsBinding(final k2.c_2 dataBindingComponent, final View view, final RelativeLayout relativeLayout, final DisplayIssueRebootHandler displayIssueRebootHandler, final FrameLayout frameLayout, final FrameLayout frameLayout2, final ToolbarBindingBase toolbarBindingBase) {
        super(dataBindingComponent, view, relativeLayout, displayIssueRebootHandler, frameLayout, frameLayout2, toolbarBindingBase);
    }
}
