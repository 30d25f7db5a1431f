/*
 * Holds one row's views for PowerModeAdapter. The fields start null and are filled by the
 * adapter's n() right after construction, so they are unset inside the constructor.
 */
package app.powermode5;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.u1_2;

public final class ModeViewHolder extends u1_2 {
    public View divider;
    public RadioButton radioButton;
    public TextView titleView;
    public TextView batteryTimeView;
    public TextView descriptionView;
    public ImageButton settingsButton;

    public ModeViewHolder(View view) {
        super(view);
    }
}
