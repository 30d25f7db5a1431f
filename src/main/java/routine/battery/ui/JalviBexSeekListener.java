/*
 * Keeps the fragment's stored maximum threshold and its summary text in step with the threshold
 * seek bar while it moves; the touch start and stop callbacks do nothing.
 */
package routine.battery.ui;

import android.content.Context;

import androidx.appcompat.widget.SeslSeekBar;

import app.battery.JalviBexHelper;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.ui.SelectableItemView;

public final class JalviBexSeekListener implements SeslSeekBar.OnSeekBarChangeListener {
    public final RoutineJalviBexFragment fragment;

    public JalviBexSeekListener(RoutineJalviBexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(SeslSeekBar seekBar, int progress, boolean fromUser) {
        // Writes into the fragment's shared array, so a later refreshState reads this same
        // threshold.
        int[] state = this.fragment.protectionState;
        // Reads getProgress instead of the progress argument. The value goes through
        // getThresholdForLevel before it is stored and shown.
        state[1] = JalviBexHelper.getThresholdForLevel(seekBar.getProgress());
        SelectableItemView selectableItemView = this.fragment.maximumProtection;
        Context context = this.fragment.context;
        // Formats the summary with the value just stored, so the text and protectionState[1] agree
        // after every move.
        selectableItemView.setSummary(context.getString(R.string.battery_protection_maximum_description, new Object[]{Integer.valueOf(state[1])}));
    }

    @Override
    public final void onStartTrackingTouch(SeslSeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeslSeekBar seekBar) {
    }
}
