/*
 * Stores the widget settings views, each as a final field: the app bar RelativeLayout, a
 * DisplayIssueRebootHandler, the preview and settings frames, and the included toolbar binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import anomaly.display.DisplayIssueRebootHandler;

public abstract class WidgetSettingsBindingBase extends k2.g_2 {
    public WidgetSettingsBindingBase(final k2.c_2 dataBindingComponent, final View view, final RelativeLayout appBarContainer, final DisplayIssueRebootHandler actionBarBinding, final FrameLayout previewFrame, final FrameLayout settingsFrame, final ToolbarBindingBase includedBinding) {
        // Passes 1 as the first argument to k2.g_2, as BatteryIssueBindingBase does; the bases
        // here without an included binding pass 0.
        super(1, view, dataBindingComponent);

        this.appBarContainer = appBarContainer;
        this.actionBarBinding = actionBarBinding;
        this.previewFrame = previewFrame;
        this.settingsFrame = settingsFrame;
        this.includedBinding = includedBinding;
    }

    public static final int NONE = 0;
    public final RelativeLayout appBarContainer;
    public final DisplayIssueRebootHandler actionBarBinding;
    public final FrameLayout previewFrame;
    public final FrameLayout settingsFrame;
    public final ToolbarBindingBase includedBinding;
}
