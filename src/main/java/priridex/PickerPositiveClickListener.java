/*
 * Handles the picker dialog's OK button. It turns the selected picker index back into a percentage
 * and stores it as the sharing battery limit through BatteryLimitSetter.
 */
package priridex;

import android.content.DialogInterface;

import app.log.LogUtil;
import app.priridex.core.BatteryLimitSetter;

public final class PickerPositiveClickListener implements DialogInterface.OnClickListener {
    public final PririDexDetailPicker picker;

    public PickerPositiveClickListener(PririDexDetailPicker picker) {
        this.picker = picker;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int minPercent = picker.minPercent;
        int stepPercent = picker.stepPercent;
        // Reverses the picker's index mapping: index 4 with step 5 and minimum 30 gives 4 * 5 + 30
        // = 50.
        int percent = (picker.numberPicker.getValue() * stepPercent) + minPercent;
        LogUtil.logWithPrefix(percent, "onClick percent:", "PririDexDetailPicker");
        BatteryLimitSetter.setBatteryLimit(picker.context, percent);
    }
}
