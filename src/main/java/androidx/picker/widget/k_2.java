/*
 * Recomputes the color picker's current color whenever the alpha seek bar moves and shows it on
 * the picker's swatch drawable.
 */
package androidx.picker.widget;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.SeekBar;

import app.monitor.SystemStats;

public final class k_2 implements SeekBar.OnSeekBarChangeListener {
    public final SeslColorPicker a;

    public k_2(SeslColorPicker seslColorPicker) {
        this.a = seslColorPicker;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        SeslColorPicker seslColorPicker = this.a;
        SystemStats systemStats = seslColorPicker.c;
        if (fromUser) {
            int ignored = SeslColorPicker.J;
        }
        systemStats.getClass();
        // The progress is used as the alpha of the current HSV color
        systemStats.color = Integer.valueOf(Color.HSVToColor(progress, (float[]) systemStats.hsv));
        Integer num = (Integer) systemStats.color;
        // If either the color or the swatch drawable z is missing, the swatch is simply not
        // updated.
        if (num != null) {
            GradientDrawable gradientDrawable = seslColorPicker.z;
            if (gradientDrawable != null) {
                gradientDrawable.setColor(num.intValue());
            }
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
