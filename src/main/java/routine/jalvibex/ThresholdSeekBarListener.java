/*
 * Keeps the fragment's maximum threshold in step with its slider. Each progress change turns the
 * slider step into a threshold through JalviBexHelper.getThresholdForLevel and stores it in
 * thresholdState[1]. It then rewrites the maximum summary with that number. It never calls
 * updateViews and never changes the selected mode.
 */
package routine.jalvibex;

import app.battery.JalviBexHelper;

import androidx.appcompat.widget.SeslSeekBar;

import com.samsung.android.lool.R;

public final class ThresholdSeekBarListener implements SeslSeekBar.OnSeekBarChangeListener {
    public final RoutineJalviBexFragment fragment;

    public ThresholdSeekBarListener(RoutineJalviBexFragment routineJalviBexFragment) {
        this.fragment = routineJalviBexFragment;
    }

    @Override // androidx.appcompat.widget.SeslSeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeslSeekBar seslSeekBar, int i, boolean z) {
        RoutineJalviBexFragment routineJalviBexFragment = this.fragment;
        // Reads getProgress from the bar instead of the progress argument, and ignores the
        // fromUser flag, so changes made by code after attachment update the state too.
        routineJalviBexFragment.thresholdState[1] = JalviBexHelper.getThresholdForLevel(seslSeekBar.getProgress());
        routineJalviBexFragment.toggleThresholdOn.setSummary(routineJalviBexFragment.context.getString(R.string.battery_protection_maximum_description, Integer.valueOf(routineJalviBexFragment.thresholdState[1])));
    }

    /**
     * Touch start and stop need no handling, since the state is updated on every progress step.
     */
    @Override // androidx.appcompat.widget.SeslSeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeslSeekBar seslSeekBar) {
    }

    @Override // androidx.appcompat.widget.SeslSeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeslSeekBar seslSeekBar) {
    }
}
