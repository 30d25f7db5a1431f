/*
 * Global-layout listener that rebuilds the widget preview when the observed view's measured size
 * changes. It stores the last seen width and height. On a change it sizes the widget from the
 * preview child's measured width and refreshes the preview through the owner.
 */
package app.widget4;

import android.view.View;
import android.view.ViewTreeObserver;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

public final class PreviewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Both start at 0, so the first layout with a non-zero size triggers a rebuild, while a 0 by 0
     * layout does not.
     */
    public int lastHeight;
    public int lastWidth;
    public final SettingsBase owner;
    public final View view;

    public PreviewLayoutListener(SettingsBase owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        int newWidth = this.view.getMeasuredWidth();
        int newHeight = this.view.getMeasuredHeight();
        SettingsBase settingsBase = this.owner;
        SemLog.d(settingsBase.mLogTag, "onGlobalLayout :: (" + this.lastWidth + ", " + this.lastHeight + ") to (" + newWidth + ", " + newHeight + ")");
        // Global layout fires for any layout in the tree. Comparing sizes keeps the costly rebuild
        // to real size changes, for example 0x0 to 1080x600.
        if (this.lastWidth != newWidth || this.lastHeight != newHeight) {
            this.lastWidth = newWidth;
            this.lastHeight = newHeight;
            View preview = this.view.findViewById(R.id.widget_preview);
            int designWidth = preview.getMeasuredWidth();
            preview.getMeasuredHeight();
            // The order matters: the widget is set up from the preview width before the 1x1
            // preview is prepared and the widget is redrawn.
            settingsBase.setupWidget(designWidth);
            settingsBase.setupPreview1x1();
            settingsBase.refreshWidget();
        }
    }
}
