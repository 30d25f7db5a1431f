/*
 * Applies the maximum-threshold seek bar of JalviBexFragment at a moment that depends on TalkBack.
 * With TalkBack on, every progress change is applied through applySeekBarThreshold. With it off,
 * only onStopTrackingTouch applies it, so a drag applies one final value. In both cases the
 * maximum item's summary follows every step.
 */
package app.battery.protection;

import android.util.Log;

import androidx.appcompat.widget.SeslSeekBar;

import com.samsung.android.lool.R;

import app.battery.JalviBexHelper;
import app.widget.util.WidgetUtilsKt;

public final class JalviBexSeekBarListener implements SeslSeekBar.OnSeekBarChangeListener {
    public final JalviBexFragment owner;

    public JalviBexSeekBarListener(JalviBexFragment jalviBexFragment) {
        this.owner = jalviBexFragment;
    }

    @Override
    public final void onProgressChanged(SeslSeekBar seslSeekBar, int i, boolean z) {
        JalviBexFragment jalviBexFragment = this.owner;
        if (WidgetUtilsKt.isTalkBackEnabled(jalviBexFragment.context)) {
            Log.i("DC.JalviBexFragment", "onProgressChanged, Talkback on");
            JalviBexFragment.applySeekBarThreshold(jalviBexFragment, seslSeekBar);
        }
        // The summary is updated on every change, even when the value is not applied yet, for
        // example mid-drag with TalkBack off. Each level is mapped through getThresholdForLevel.
        jalviBexFragment.getMaximumProtectionItem().setSummary(jalviBexFragment.context.getString(R.string.battery_protection_maximum_description, Integer.valueOf(JalviBexHelper.getThresholdForLevel(i))));
    }

    @Override
    public final void onStartTrackingTouch(SeslSeekBar seslSeekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeslSeekBar seslSeekBar) {
        JalviBexFragment jalviBexFragment = this.owner;
        if (!WidgetUtilsKt.isTalkBackEnabled(jalviBexFragment.context)) {
            Log.i("DC.JalviBexFragment", "onStopTrackingTouch, Talkback off");
            JalviBexFragment.applySeekBarThreshold(jalviBexFragment, seslSeekBar);
        }
    }
}
