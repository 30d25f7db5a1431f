/*
 * Click handler for the widget settings screen. Action 0 flips the owner's night-mode switch, and
 * any other action passes the clicked view to the owner's colour-mode handler.
 */
package app.widget4;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

public final class WidgetClickListener implements View.OnClickListener {
    public final int action;
    public final SettingsBase owner;

    public WidgetClickListener(SettingsBase owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                SwitchCompat switchCompat = this.owner.mNightMode;
                // The switch is toggled, not set, so a click on the row flips the setting as a
                // click on the switch itself would.
                switchCompat.setChecked(!switchCompat.isChecked());
                break;
            default:
                SettingsBase.handleColorModeClick(this.owner, view);
                break;
        }
    }
}
