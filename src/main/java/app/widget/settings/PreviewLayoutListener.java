package app.widget.settings;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Once the preview box is laid out, the screen learns the widget's size for that width and draws
 * the preview again at that size. It listens only to the first layout.
 */
public final class PreviewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final WidgetSettingsBaseActivity activity;
    private final View previewBox;

    public PreviewLayoutListener(WidgetSettingsBaseActivity activity, View previewBox) {
        this.activity = activity;
        this.previewBox = previewBox;
    }

    @Override
    public void onGlobalLayout() {
        previewBox.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.onWidgetReady(previewBox.getWidth());
        activity.inflateWidgetPreview();
    }
}
