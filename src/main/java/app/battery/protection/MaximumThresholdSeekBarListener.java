/*
 * Keeps JalviBexSelectDialog's pending maximum threshold in step with its seek bar. Each progress
 * change maps the level to a threshold through JalviBexHelper.getThresholdForLevel, stores it in
 * maximumThreshold and rewrites the maximum item's summary. Nothing is applied here; the value is
 * stored only when Done runs onTurnOn.
 */
package app.battery.protection;

import androidx.appcompat.widget.SeslSeekBar;

import com.samsung.android.lool.R;

import app.battery.JalviBexHelper;

public final class MaximumThresholdSeekBarListener implements SeslSeekBar.OnSeekBarChangeListener {
    public final JalviBexSelectDialog owner;

    public MaximumThresholdSeekBarListener(JalviBexSelectDialog jalviBexSelectDialog) {
        this.owner = jalviBexSelectDialog;
    }

    @Override
    public final void onProgressChanged(SeslSeekBar seslSeekBar, int i, boolean z) {
        int thresholdForLevel = JalviBexHelper.getThresholdForLevel(seslSeekBar.getProgress());
        JalviBexSelectDialog jalviBexSelectDialog = this.owner;
        jalviBexSelectDialog.maximumThreshold = thresholdForLevel;
        // The summary shows the mapped threshold, not the raw seek-bar level.
        jalviBexSelectDialog.maximumItem.setSummary(JalviBexSelectDialog.contextOf(jalviBexSelectDialog).getString(R.string.battery_protection_dialog_maximum_description, Integer.valueOf(jalviBexSelectDialog.maximumThreshold)));
    }

    @Override
    public final void onStartTrackingTouch(SeslSeekBar seslSeekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeslSeekBar seslSeekBar) {
    }
}
