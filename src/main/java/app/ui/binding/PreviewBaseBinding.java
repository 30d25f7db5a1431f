/*
 * Abstract holder for the widget preview screen: a floating app bar layout, an included
 * DisplayIssueRebootHandler layout, preview and settings frames, and a nested toolbar binding, all
 * stored in final fields. Unlike its siblings, it takes the container as a plain Object and passes
 * 1 to the superclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import anomaly.display.DisplayIssueRebootHandler;
import k2.c_2;
import k2.g_2;

public abstract class PreviewBaseBinding extends g_2 {
    public static final int NO_ID;

    static {
        NO_ID = 0;
    }

    public final RelativeLayout floatingAppBarLayout;

    public final DisplayIssueRebootHandler includedLayout;

    public final FrameLayout previewFrame;

    public final FrameLayout settingsFrame;

    public final ToolbarBindingBase toolbarBinding;

    public PreviewBaseBinding(Object container, View root, RelativeLayout floatingAppBarLayout, DisplayIssueRebootHandler includedLayout, FrameLayout previewFrame, FrameLayout settingsFrame, ToolbarBindingBase toolbarBinding) {
        super(1, root, container);
        this.floatingAppBarLayout = floatingAppBarLayout;
        this.includedLayout = includedLayout;
        this.previewFrame = previewFrame;
        this.settingsFrame = settingsFrame;
        this.toolbarBinding = toolbarBinding;
    }
}
