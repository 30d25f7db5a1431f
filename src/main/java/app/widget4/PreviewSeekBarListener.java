/*
 * Seek-bar listener that sets the widget's background opacity from the bar position and refreshes
 * the preview. Each step is worth 10, so progress 0 to 10 maps to an opacity of 0 to 100. The
 * background is always redrawn, and content and colours only when the change reaches the
 * thresholds tested below.
 */
package app.widget4;

import androidx.appcompat.widget.SeslSeekBar;

import com.samsung.android.sm.widgetapp.data.WidgetConfig;

public final class PreviewSeekBarListener implements SeslSeekBar.OnSeekBarChangeListener {
    public final SettingsBase owner;

    public PreviewSeekBarListener(SettingsBase owner) {
        this.owner = owner;
    }

    @Override // androidx.appcompat.widget.SeslSeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeslSeekBar seekBar, int progress, boolean fromUser) {
        boolean z;
        SettingsBase settingsBase = this.owner;
        settingsBase.getClass();
        boolean update = false;
        int oldOpacity = ((WidgetConfig) settingsBase.widgetConfig).bgOpacity;
        // Example: progress 4 gives opacity 40.
        int newOpacity = progress * 10;
        // An unchanged opacity, such as a repeated callback at the same progress, does no work.
        if (newOpacity != oldOpacity) {
            // crossing the 50% mark or touching 0 needs a fuller preview refresh
            if (((newOpacity < 50 && oldOpacity >= 50) || (newOpacity >= 50 && oldOpacity < 50)) || newOpacity == 0 || oldOpacity == 0) {
                z = true;
            } else {
                z = false;
            }
            ((WidgetConfig) settingsBase.widgetConfig).bgOpacity = newOpacity;
            settingsBase.updateTransparencyText();
            PreviewController previewController = settingsBase.previewController;
            previewController.setConfig(settingsBase.widgetConfig);
            previewController.updateBackground();
            if (z) {
                update = true;
            }
            if (update) {
                // Content is updated before colours on the full refresh path.
                previewController.updateContent();
                previewController.updateColors();
                return;
            }
            return;
        }
        return;
    }

    @Override // androidx.appcompat.widget.SeslSeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeslSeekBar seekBar) {
    }

    @Override // androidx.appcompat.widget.SeslSeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeslSeekBar seekBar) {
    }
}
