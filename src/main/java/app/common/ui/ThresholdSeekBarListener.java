/*
 * Wraps a seek bar listener and forwards all three seek bar events to an optional delegate. On
 * each progress change it also rewrites the threshold bar's accessibility state description. That
 * text is a percent string built from JalviBexHelper.getThresholdForLevel applied to the progress,
 * so spoken feedback gives the mapped threshold rather than the raw step.
 */
package app.common.ui;

import androidx.appcompat.widget.SeslSeekBar;

import app.battery.JalviBexHelper;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.ui.MaximumThresholdSeekbar;

public final class ThresholdSeekBarListener
    implements SeslSeekBar.OnSeekBarChangeListener {
  public final SeslSeekBar.OnSeekBarChangeListener delegate;
  public final MaximumThresholdSeekbar thresholdBar;

  /**
   * The delegate may be null, but the threshold bar may not, because onProgressChanged
   * dereferences it on every progress change.
   */
  public ThresholdSeekBarListener(
      SeslSeekBar.OnSeekBarChangeListener onSeekBarChangeListener,
      MaximumThresholdSeekbar maximumThresholdSeekbar) {
    this.delegate = onSeekBarChangeListener;
    this.thresholdBar = maximumThresholdSeekbar;
  }

  @Override
  public final void onProgressChanged(SeslSeekBar seslSeekBar, int i, boolean z) {
    SeslSeekBar.OnSeekBarChangeListener onSeekBarChangeListener = this.delegate;
    if (onSeekBarChangeListener != null) {
      onSeekBarChangeListener.onProgressChanged(seslSeekBar, i, z);
    }
    // This runs after the delegate, and also when no delegate is set, so the description stays in
    // step with the bar for touch and programmatic changes alike.
    MaximumThresholdSeekbar maximumThresholdSeekbar = this.thresholdBar;
    maximumThresholdSeekbar.setStateDescription(
        maximumThresholdSeekbar
            .getContext()
            .getString(
                R.string.battery_protection_maximum_threshold_percent,
                Integer.valueOf(JalviBexHelper.getThresholdForLevel(i))));
  }

  @Override
  public final void onStartTrackingTouch(SeslSeekBar seslSeekBar) {
    SeslSeekBar.OnSeekBarChangeListener onSeekBarChangeListener = this.delegate;
    if (onSeekBarChangeListener != null) {
      onSeekBarChangeListener.onStartTrackingTouch(seslSeekBar);
    }
  }

  @Override
  public final void onStopTrackingTouch(SeslSeekBar seslSeekBar) {
    SeslSeekBar.OnSeekBarChangeListener onSeekBarChangeListener = this.delegate;
    if (onSeekBarChangeListener != null) {
      onSeekBarChangeListener.onStopTrackingTouch(seslSeekBar);
    }
  }
}
