package app.widget.settings;

import androidx.appcompat.widget.SeslSeekBar;

/** The opacity seek bar: each step is ten percent, and the preview follows at once. */
public final class SeekBarListener implements SeslSeekBar.OnSeekBarChangeListener {
    private final WidgetSettingsBaseActivity activity;

    public SeekBarListener(WidgetSettingsBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeslSeekBar seekBar, int progress, boolean fromUser) {
        activity.widgetConfig.bgOpacity = progress * 10;
        activity.updateTransparencyText();
        activity.widgetManager.loadConfig(activity.widgetConfig);
        activity.refreshWidget();
    }

    @Override
    public void onStartTrackingTouch(SeslSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeslSeekBar seekBar) {
    }
}
