/*
 * Concrete preview screen binding that combines its own dirty-flag word with the state of the
 * nested toolbar binding. I0 marks itself, then the toolbar, then calls L0; H0 returns true if
 * either is dirty; E0 clears its own word and calls F0 on the toolbar.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.samsung.android.lool.R;

import androidx.databinding.ViewDataBinding.IncludedLayouts;
import anomaly.display.DisplayIssueRebootHandler;
import k2.c_2;

public final class PreviewFrameBinding extends PreviewBaseBinding {
    /**
     * Five slots, 0 to 4: slot 2 holds the included action bar layout, so VIEW_IDS below uses 1, 3
     * and 4 and skips 2.
     */
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(5);

    // Included layouts with their view indices and layout resources
    static {
        // Slot 0, the root, includes the action bar layout at slot 2.
        INCLUDES.setIncludes(0, new String[]{
                        "widget_setting_actionbar_layout"
                },
                new int[]{
                        2
                },
                new int[]{
                        R.layout.widget_setting_actionbar_layout
                });
    }

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.floating_app_bar_layout, 1);
        VIEW_IDS.put(R.id.preview_frame, 3);
        VIEW_IDS.put(R.id.settings_frame, 4);
    }

    public long mDirtyFlags;

    public PreviewFrameBinding(c_2 container, View root, RelativeLayout floatingAppbarLayout, DisplayIssueRebootHandler widgetActionbar, FrameLayout previewFrame, FrameLayout settingsFrame, ToolbarBindingBase toolbarBinding) {
        super(container, root, floatingAppbarLayout, widgetActionbar, previewFrame, settingsFrame, toolbarBinding);
    }

    @Override
    public final void E0() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        this.toolbarBinding.F0();
    }

    @Override
    public final boolean H0() {
        synchronized (this) {
            if (this.mDirtyFlags != 0)
                return true;
        }
        if (this.toolbarBinding.H0())
            return true;
        return false;
    }

    @Override
    public final void I0() {
        synchronized (this) {
            // 2 is bit 1 alone; H0 only checks for nonzero, so the choice of bit does not change
            // its answer.
            this.mDirtyFlags = 2;
        }
        this.toolbarBinding.I0();
        L0();
    }
}
