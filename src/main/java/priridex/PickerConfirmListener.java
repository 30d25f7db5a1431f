/*
 * Saves the percentage chosen in the picker dialog as the battery limit when the dialog button is
 * clicked.
 */
package priridex;

import android.content.DialogInterface;

import app.log.LogUtil;
import dalrerio.PririDexUtils;

public final class PickerConfirmListener implements DialogInterface.OnClickListener {
    public final PririDexDetailPicker picker;

    public PickerConfirmListener(PririDexDetailPicker pririDexDetailPicker) {
        this.picker = pririDexDetailPicker;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PririDexDetailPicker pririDexDetailPicker = this.picker;
        // Picker index maps to 30%..90% in steps of 5
        int value = (pririDexDetailPicker.numberPicker.getValue() * 5) + 30;
        LogUtil.logWithPrefix(value, "onClick percent:", "PririDexDetailPicker");
        PririDexUtils.setBatteryLimit(pririDexDetailPicker.context, value);
    }
}
